// Stand-in for AndroidPdfViewer's PDFView: opens the PDF with PdfRenderer and shows its pages one under another
// (off-device, where PdfRenderer can't run, it counts the pages from the file).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private int pageCount;
    private int currentPage = -1;
    private OnPageChangeListener pageChangeListener;
    private DefaultScrollHandle scrollHandle;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page) {
        if (page < 0 || page >= pageCount) return;
        if (pages.getChildCount() > page) scrollTo(0, pages.getChildAt(page).getTop());
        currentPage = page;
        if (scrollHandle != null) scrollHandle.setPageNum(page + 1);
        if (pageChangeListener != null) pageChangeListener.onPageChanged(page, pageCount);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = pages.getChildCount() - 1; i >= 0; i--) {
            if (pages.getChildAt(i).getTop() <= t) {
                if (i != currentPage) jumpTo(i);
                return;
            }
        }
    }

    public final class Configurator {
        private final String assetName;
        private OnLoadCompleteListener onLoad;
        private OnPageErrorListener onPageError;
        private OnPageChangeListener onPageChange;
        private DefaultScrollHandle handle;
        private int spacing;

        Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            this.handle = handle;
            return this;
        }

        public Configurator spacing(int dp) {
            spacing = dp;
            return this;
        }

        public void load() {
            pages.removeAllViews();
            pageChangeListener = onPageChange;
            scrollHandle = handle;
            int gap = (int) (spacing * getResources().getDisplayMetrics().density);
            try {
                File file = new File(getContext().getCacheDir(), assetName);
                try (InputStream in = getContext().getAssets().open(assetName); FileOutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
                try {
                    render(file, gap);
                } catch (Exception | LinkageError e) {
                    // PdfRenderer's native side is missing off-device (JVM): the pages are counted from the file's
                    // page objects and each is shown as its number
                    pages.removeAllViews();
                    Matcher page = Pattern.compile("/Type\\s*/Page(?!s)").matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
                    for (pageCount = 0; page.find(); ) {
                        TextView view = new TextView(getContext());
                        view.setText(String.valueOf(++pageCount));
                        view.setPadding(0, 0, 0, gap);
                        pages.addView(view);
                    }
                }
                if (onLoad != null) onLoad.loadComplete(pageCount);
                jumpTo(0);
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
                if (onPageError != null) onPageError.onPageError(0, e);
            }
        }

        private void render(File file, int gap) throws Exception {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                ImageView view = new ImageView(getContext());
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    view.setImageBitmap(bitmap);
                } catch (Exception e) {
                    if (onPageError != null) onPageError.onPageError(i, e);
                }
                view.setAdjustViewBounds(true);
                view.setPadding(0, 0, 0, gap);
                pages.addView(view);
            }
            renderer.close();
        }
    }
}
