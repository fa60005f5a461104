package com.brisavik.mimstation.model;

import com.brisavik.mimstation.model.onemontage.Image;

import java.io.File;

/**
 * An image of an item being edited: either a new local file or an image already on the server.
 */
public class modifyimage {
    private File file;
    private Image serverImage;

    public modifyimage(File file, Image serverImage) {
        this.file = file;
        this.serverImage = serverImage;
    }

    public File getFile() {
        return file;
    }

    public Image getServerImage() {
        return serverImage;
    }
}
