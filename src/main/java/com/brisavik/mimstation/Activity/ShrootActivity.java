/*
 * Shows the usage agreement as formatted text and closes when the user taps the finish button,
 * handing a result back to the screen that started it. The layout is inflated first, then
 * ButterKnife fills the two view fields, then the text is rendered and the button handler is
 * installed. The fields are null until binding runs.
 */
package com.brisavik.mimstation.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ShrootActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife from this layout id and stays null until bind is called in onCreate.
     */
    @BindView(R.id.htmes)
    HtmlTextView textView;
    @BindView(R.id.xfinish)
    Button finish;


    /**
     * Plain text with newline breaks, which become line breaks for the HTML view; the agreement
     * wording is edited here.
     */
    String text ="📍اتفاقية الاستخدام\n" +
            "مقدمة\n" +
            "إن اتفاقية الاستخدام هذه وخصوصية الاستخدام ، والشروط والبنود ، وجميع السياسات التي تم نشرها على شركة المثال للخدمات الرقمية وضعت لحماية وحفظ حقوق كل من ( شركة المثال للخدمات الرقمية ) و ( المستخدم الذين يستخدم الموقع ). لكونك مستخدم فأنك توافق على الالتزام بكل مايرد بهذة الاتفاقية في حال استخدامك للموقع او في حال الوصول اليه او في حالة التسجيل في الخدمة. \n" +
            "\n" +
            "📍تعريف\n" +
            "شركة المثال للخدمات الرقمية هي الجهة المالكة لتطبيق المثال وهي مؤسسة سعودية ١٠٠ . ويشار إليها بهذه الاتفاقية باسم ( شركة المثال للخدمات الرقمية ) أو ( نحن ) أو ( لنا ) أو ( المثال ) ، وتمثل هنا الطرف الأول. \n" +
            "المستخدم هو من الاسرة المنتجة او مندوب التوصيل او الزبون الذي يصل إلى الموقع ويستفيد من خدماته بشكل مباشر أو غير مباشر سواء كان ذلك بتسجيل أو من دون تسجيل ويمثل هنا الطرف الثاني. \n" +
            "\n" +
            "تخضع بنود وشروط وأحكام هذه الاتفاقية والمنازعات القانونية للقوانين والتشريعات والأنظمة المعمول بها في المملكة العربية السعودية. \n" +
            "\n" +
            "📍شروط الاستخدام\n" +
            "بصفتك طرف ثاني في هذه الاتفاقية فإنه بموافقتك على الاستفادة من خدمات الموقع فعليك الالتزام بما يلي :\n" +
            "\n" +
            "* بعدم الإعلان أو تحميل محتوى أو عناصر غير ملائمة للتصنيفات المتاحة في الموقع و المسموح ببيعها. وعليك مراجعة شروط الإعلان و السلع الممنوعة.\n" +
            "* بعدم الاختراق أو التحايل على قوانين وسياسة وأنظمة الموقع أو أي حقوق تتعلق بطرف ثالث\n" +
            "* بعدم استخدام أي وسيلة غير شرعية للوصول للإعلانات أو لبيانات المستخدمين الآخرين أو انتهاك لسياسة وحقوق شركة المثال للخدمات الرقمية،أو الوصول لمحتوى الموقع أو تجميع وتحصيل معلومات وبيانات تخص الموقع أو عملاء الموقع والاستفادة منها بأي شكل من الأشكال أو إعادة نشرها.\n" +
            "* بعدم نشر إعلانات أو تعليقات كاذبة أو غير دقيقة أو مضللة أو خادعة أو قذف ، أو تشهير.\n" +
            "* بعدم التعرض للسياسات أو السيادات الدولية أو الشخصيات المعتبرة أو أي مناقشات لا تتعلق بالبيع والشراء المشروعة في شركة المثال للخدمات الرقمية.\n" +
            "* بعدم انتهاك حقوق الآخرين الملكية أو الفكرية أو براءة الاختراع.\n" +
            "* بعدم جمع معلومات عن مستخدمي الموقع الآخرين لأغراض تجارية أو غيرها.\n" +
            "* بعدم الإقدام على أي ما من شأنه إلحاق الضرر بسمعة شركة المثال للخدمات الرقمية.\n" +
            "* بعدم انتحال صفة شركة المثال للخدمات الرقمية أو ممثل لها أو موظف فيها أو أي صفة توحي بأنك تابع للمؤسسة ما لم يكن لديك أذن رسمي من المؤسسة.\n" +
            "* بالنسبة للاسر المنتجة المتخصصة في الاكلات الشعبية ارفاق الشهادة الصحية لها في البروفايل .\n" +
            "* عدم بيع خلطات الاعشاب بغرض طبي الا  بترخيص مزاولة مهنة من وزارة الصحة و ارفاقها في بروفايلك.\n" +
            "* يمنع كل ماهو ممنوع ومخالف للدين و القوانين و انظمة ولوائح التعليمات في المملكة العربية السعودية.\n" +
            "إن عدم التزامك بتلك الشروط يمنح شركة المثال للخدمات الرقمية الحق كاملا بحجب عضويتك ومنعك من الوصول للموقع دون الحاجة لإخطارك بذلك وأنت هنا تتعهد بعدم العودة لاستخدام الموقع إلى بعد موافقة الموقع على ذلك.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shroot);
        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and fails if they are not there yet.
        ButterKnife.bind(this);
        // HTML rendering ignores plain newlines, so each one becomes a br tag. For example, the
        // heading line ending in a newline then breaks before the next paragraph instead of
        // running into it.
        textView.setHtml(text.replace("\n", "<br>"));
        // Each tap builds a new result intent before the activity closes.
        finish.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The accepted flag is always true here, so a caller learns of acceptance from this
            // extra.
            intent.putExtra(contants.accapt,true);
            // The result code is RESULT_CANCELED even though the extra carries true, so a caller
            // that checks only for RESULT_OK will not see acceptance and must read the extra.
            setResult(RESULT_CANCELED,intent);
            // Closing delivers the intent set above to the starting activity's onActivityResult.
            finish();
        });
    }


}
