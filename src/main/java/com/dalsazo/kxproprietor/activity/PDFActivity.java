/*
 * Shows a PDF from the app's bundled assets under a title passed in the launching intent. start
 * packs the title and filePath extras, and onCreate reads them back, sets the title text, then
 * renders the document. The back button closes the screen.
 */
package com.dalsazo.kxproprietor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;

public class PDFActivity extends BaseMvpActivity {
    private String title;
    private String filePath;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.pv_contain)
    PDFView pvContain;

    /**
     * filePath is read as an asset name, not a filesystem path, so it must be set by initData
     * before this runs. Pages swipe horizontally from page 0, with no password, no scroll handle
     * and no page spacing, and the load and page listeners do nothing.
     */
    private void loadPdf() {
        pvContain.fromAsset(filePath)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(true)
                .enableDoubletap(false)
                .defaultPage(0)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int numberOfPages) {
                    }
                }) // called after document is loaded and starts to be rendered
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)// improve rendering a little bit on low-res screens
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)
                .load();
    }

    /**
     * The extra keys "title" and "filePath" must match the keys read in initData. A null title or
     * path is passed through unchanged.
     */
    public static void start(Activity activity, String title, String filePath) {
        Intent intent = new Intent(activity, PDFActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("filePath", filePath);
        activity.startActivity(intent);
    }

    /**
     * A missing extra leaves its field null, so the title view shows empty text.
     */
    private void initData() {
        title = getIntent().getStringExtra("title");
        filePath = getIntent().getStringExtra("filePath");
        tvTitleName.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_pdf;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // This must follow initData, since loadPdf depends on filePath.
        loadPdf();
    }

    /**
     * The binding class calls this through a debouncing listener on iv_back.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
