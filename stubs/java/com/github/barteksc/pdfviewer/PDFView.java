// Stand-in for AndroidPdfViewer's PDFView: does not render pages; loading a PDF from the assets
// shows its file name, page count (counted from the file's page objects) and size, and calls the
// listeners as a loaded document does.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends TextView and draws no pages, unlike AndroidPdfViewer's PDFView, a RelativeLayout that
 * renders them.
 */
public class PDFView extends TextView {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    private void load(Configurator configurator) {
        byte[] bytes;
        try (InputStream in = getContext().getAssets().open(configurator.assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            setText("无法打开 " + configurator.assetName);
            return;
        }
        int pageCount = 0;
        Matcher matcher = PAGE_OBJECT.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        while (matcher.find()) {
            pageCount++;
        }
        setText(configurator.assetName + (pageCount > 0 ? "\n共 " + pageCount + " 页" : "")
                + "\n" + bytes.length + " 字节");
        if (configurator.onLoadCompleteListener != null) {
            // Listeners run synchronously inside load() here, while the library decodes the
            // document in the background and calls them later.
            configurator.onLoadCompleteListener.loadComplete(pageCount);
        }
        if (configurator.onPageChangeListener != null) {
            configurator.onPageChangeListener.onPageChanged(configurator.defaultPage, pageCount);
        }
    }

    /** Options that only matter for drawing pages are taken and have no effect here. */
    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /**
         * The password is ignored here, so an encrypted file is not opened with it as the library
         * does.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
