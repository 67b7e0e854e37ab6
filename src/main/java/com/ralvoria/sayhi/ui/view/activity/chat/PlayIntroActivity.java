/*
 * Shows the play intro screen: the title is set to 玩法说明, a WebView with JavaScript enabled loads
 * the page named by the "url" intent extra, and the back button finishes the activity.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;

/**
 * The room's play intro (玩法说明): the web page at the "url" extra.
 */
public class PlayIntroActivity extends BaseActivity {

    @BindView(R.id.navigation_title)
    TextView title;
    @BindView(R.id.newer_instruction_web_view)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_intro);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // layout it sets.
        ButterKnife.bind(this);
        title.setText("玩法说明");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps pages opened from links inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.navigation_back)
    void back() {
        finish();
    }
}
