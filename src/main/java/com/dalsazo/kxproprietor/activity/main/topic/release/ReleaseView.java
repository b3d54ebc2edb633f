/*
 * View callbacks for the topic release screen, adding publish success.
 */
package com.dalsazo.kxproprietor.activity.main.topic.release;

import com.dalsazo.kxproprietor.activity.base.BaseView;

public interface ReleaseView extends BaseView {
    void onPublishSuccess();
}
