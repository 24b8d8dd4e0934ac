/*
 * Base for fragments shown through ProgressFragment's progress, error and content views, supplying
 * the layout for each and helpers that fill their texts. onCreate injects the fragment's
 * dependencies through AppApplication. The refresh buttons on the progress and error views both
 * call initStates, an empty hook that subclasses override to reload. Each setter writes into a
 * view found when that view is created, so it works only after the matching create method has run.
 */
package com.quaravel.emotion.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quaravel.emotion.AppApplication;
import com.quaravel.emotion.R;
import com.quaravel.emotion.widget.ProgressFragment;

public class BaseFragment extends ProgressFragment {


    private TextView titleView;
    private TextView messageView;
    private TextView footerView;
    private Button actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    private void injectDependencies() {
        // Needs the fragment attached to an activity, and the cast requires that the app's
        // Application is an AppApplication.
        AppApplication application = (AppApplication) getActivity().getApplicationContext();
        application.inject(this);
    }

    @Override
    public View createProgressView(LayoutInflater inflater) {
        View progressView = inflater.inflate(R.layout.progress, null);
        // The progress text is kept as titleView, which is what setTitle writes to.
        titleView = (TextView) progressView.findViewById(R.id.progress_text);
        progressView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initStates();
            }
        });
        return progressView;
    }

    @Override
    public View createErrorView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.progress_error, null);
        messageView = (TextView) view.findViewById(R.id.error_text);
        // actionButton is the same refresh button that gets the listener below, so
        // setButtonVisibility shows or hides the retry action.
        actionButton = (Button) view.findViewById(R.id.btn_refresh);
        view.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initStates();
            }
        });
        return view;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.progress_content_footer, null);
        footerView = (TextView) view.findViewById(R.id.text_footer);
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int title) {
        // Resolves a string resource id through getString, then uses the String overload.
        setTitle(getString(title));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setButtonVisibility(int visibility) {
        actionButton.setVisibility(visibility);
    }

    public void setMessage(int message) {
        setMessage(getString(message));
    }

    public void setFooter(String footer) {
        footerView.setText(footer);
    }

    public void setFooter(int footer) {
        setFooter(getString(footer));
    }

    /**
     * Empty here; both refresh buttons call it, so a subclass overrides it to restart its loading.
     */
    public void initStates() {
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

}
