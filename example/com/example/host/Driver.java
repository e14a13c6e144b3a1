/*
 * Keeps a stack of Robolectric activity controllers, with the host at the bottom and the screen in
 * front at the top, plus a parallel list of the request codes each one was started with. Every tap
 * and back ends in settle, which idles the main looper and calls follow pass after pass. On each
 * pass follow either pops a finishing activity and delivers its result, or builds the activity
 * that a started intent names. find and screen read the front activity's views, or only the front
 * dialog's views while one is shown.
 */
package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lormebex.sdk.util.ResourceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the SDK's screens under Robolectric as a player would: it follows the activities that are
 * started, waits while a network task shows its progress dialog, taps and types by a view's id
 * name or text, and hands each finished activity's result to the activity that asked for it.
 */
public class Driver {
    /**
     * Controllers run from the host at index 0 to the front activity at the end, and stay index
     * for index with requestCodes.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    /**
     * Holds the request code each stacked activity was started with. The host and any activity
     * started without a code hold -1, which means no onActivityResult is delivered when that
     * activity finishes.
     */
    private final List<Integer> requestCodes = new ArrayList<Integer>();
    /**
     * Holds the data URIs of started intents that name no component, such as an ACTION_VIEW link,
     * in start order. The runner reads this list after each step.
     */
    public final List<String> opened = new ArrayList<String>();

    public Driver(Class<? extends Activity> hostClass) {
        // setup() takes the host through create, start and resume, so its views exist before
        // settle looks for started activities.
        stack.add(Robolectric.buildActivity(hostClass).setup());
        requestCodes.add(-1);
        settle();
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    public Activity host() {
        return stack.get(0).get();
    }

    public void tap(String name) {
        View view = find(name);
        if (view == null)
            throw new IllegalStateException("no view " + name + " on " + current().getLocalClassName());
        // The click listener runs at once. settle then lets posted work, network tasks and any
        // activity the click started take effect.
        view.performClick();
        settle();
    }

    /**
     * Unlike tap and back, type does not settle. A name that matches no view makes this line throw
     * NullPointerException.
     */
    public void type(String name, String text) {
        ((EditText) find(name)).setText(text);
    }

    public void back() {
        current().onBackPressed();
        settle();
    }

    /**
     * Runs what is posted to the main thread until no network task is busy, following activities.
     * Finished activities are destroyed once all is quiet, as Android does some time after finish.
     */
    public void settle() {
        List<ActivityController<? extends Activity>> finished = new ArrayList<ActivityController<? extends Activity>>();
        // After 20 seconds settle stops waiting without an error, even if a progress dialog is
        // still showing.
        long end = System.currentTimeMillis() + 20000;
        // Counts passes in a row with no busy dialog and no stack change. Five such passes end the
        // loop, so work that is posted a little later is still caught.
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = follow(finished);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked, and a showing ProgressDialog is taken to mean a
            // network task is running.
            boolean busy = dialog instanceof ProgressDialog && dialog.isShowing();
            quiet = busy || moved ? 0 : quiet + 1;
            try {
                // Sleeping gives background threads time to run. The sleep is longer while a task
                // is busy so the loop does not spin.
                Thread.sleep(busy ? 50 : 10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Finished activities go through pause, stop and destroy in order, the lifecycle a
        // finishing activity passes through.
        for (ActivityController<? extends Activity> controller : finished)
            controller.pause().stop().destroy();
        // Destroying an activity can post more work, so settle runs again. It recurses only while
        // the last round finished something.
        if (!finished.isEmpty())
            settle();
    }

    /**
     * Makes at most one change per call and returns true when it made one, which resets the quiet
     * count in settle.
     */
    private boolean follow(List<ActivityController<? extends Activity>> finished) {
        Activity activity = current();
        // The host is never popped, even when it finishes.
        if (activity.isFinishing() && stack.size() > 1) {
            ShadowActivity result = shadowOf(activity);
            // The top entries of both lists are removed together so the lists stay aligned.
            int requestCode = requestCodes.remove(stack.size() - 1);
            finished.add(stack.remove(stack.size() - 1));
            // onActivityResult is protected, so it is called by reflection on the activity that is
            // now on top. It receives the code and intent that the finished activity set.
            if (requestCode >= 0)
                ReflectionHelpers.callInstanceMethod(current(), "onActivityResult",
                        ClassParameter.from(int.class, requestCode),
                        ClassParameter.from(int.class, result.getResultCode()),
                        ClassParameter.from(Intent.class, result.getResultIntent()));
            return true;
        }
        // The for-result entry is read before the intent so its request code can be stored with
        // the activity the intent builds. After a plain startActivity it is null.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null)
            return false;
        // An intent with no component names no class to build, so only its data URI is recorded,
        // as for a download link.
        if (intent.getComponent() == null) {
            opened.add(String.valueOf(intent.getData()));
            return true;
        }
        try {
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The new activity is built with the started intent so it can read its extras.
            stack.add(Robolectric.buildActivity(next, intent).setup());
            requestCodes.add(forResult == null ? -1 : forResult.requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** The dialog in front of the screen, other than a network task's progress; null if none. */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
    }

    public View find(String name) {
        // While a dialog is shown, only its texts are searched and ids are not, so steps act on
        // the dialog.
        Dialog dialog = shownDialog();
        if (dialog != null)
            return findByText(dialog.getWindow().getDecorView(), name);
        View root = current().getWindow().getDecorView();
        // An id of 0 means the name is not an id resource. For example, find("submit") resolves
        // the form's button by id, while find("Log in") falls through to a text match on the
        // host's button.
        int id = ResourceUtil.getId(current(), name);
        View view = id == 0 ? null : root.findViewById(id);
        return view != null ? view : findByText(root, name);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * string exactly. Buttons match too, since Button extends TextView.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findByText(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The texts the current screen shows, top to bottom. */
    public String screen() {
        List<String> texts = new ArrayList<String>();
        // The activity's texts come first, so a dialog's texts appear at the end.
        collect(current().getWindow().getDecorView(), texts);
        Dialog dialog = shownDialog();
        if (dialog != null)
            collect(dialog.getWindow().getDecorView(), texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // For example, an EditText holding abc yields [abc], a label Log in yields Log in, and
            // an empty field with hint Password yields [Password].
            if (text.length() > 0)
                texts.add(view instanceof EditText ? "[" + text.getText() + "]" : text.getText().toString());
            else if (text.getHint() != null)
                texts.add("[" + text.getHint() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
