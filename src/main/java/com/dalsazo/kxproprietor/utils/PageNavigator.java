/*
 * Opens either a PDF page or a web page showing query details.
 */
package com.dalsazo.kxproprietor.utils;

import android.app.Activity;
import android.content.Context;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.PDFActivity;
import com.dalsazo.kxproprietor.activity.WebViewActivity;

public class PageNavigator {
    public static void openPdf(Activity context, String tvPayInfoType, String pdfFileUrl) {
        PDFActivity.start(context, tvPayInfoType, pdfFileUrl);
    }

    public static void openQueryDetails(Context context, String title, int tip, int id) {
        // Appends a hash route to the base URL from UserSession: id 7 with tip 2 loads the base
        // followed by #/queryDetails?id=7&tip=2.
        WebViewActivity.startWebView(context, title, UserSession.getBaseUrl() + "#/queryDetails?id=" + id + "&tip=" + tip);
    }
}
