/*
 * Shows the user manual bundled in the app assets in a PDFView. It picks the Turkish file when the
 * default locale starts with "tr" and the English file otherwise. The activity registers itself as
 * the load, page-change and page-error listener, and all three callbacks are empty, so loading
 * results are not acted on here.
 */
package com.welvero.mobile.controllers.menu;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

import java.util.Locale;

/*
This Activity displays the user manual PDF provided with the assets.
 */
public class ActivityPDFReader extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    public String manualFileName = "user_manual_en.pdf";
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.DarkTheme : R.style.Mytheme);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", new int[]{2});
        setContentView(R.layout.activity_pdf_reader);

        PDFView pdfView = findViewById(R.id.pdf_view);

       // Locale.toString gives forms such as "tr_TR", so any Turkish locale matches whatever its
       // country, and every other locale keeps the English file.
       if(Locale.getDefault().toString().startsWith("tr")){
            manualFileName = "user_manual_tr.pdf";
       }

        // The builder settings take effect only when load() runs at the end of the chain;
        // spacing(10) puts a gap of 10 between pages.
        pdfView.fromAsset(manualFileName)
                .onLoad(this)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .load();
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            finish();
        });
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onPageError(int page, Throwable t) {
    }

}
