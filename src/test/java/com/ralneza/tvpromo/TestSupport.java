package com.ralneza.tvpromo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralneza.tvpromo.util.SharedPrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Waits for the backend stand-in's answers, which Volley delivers to the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /** The item view at a list position, the list laid out first as the screen would show it. */
    public static View itemAt(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a program's detail screen with the extras that the lists put. */
    public static Activity openProgram(Class<? extends Activity> screen, String programId, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("programID", programId);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen's loading veil (R.id.rela_animation) is down: the last answer is shown. */
    public static boolean loadingDone(Activity screen) {
        return screen.findViewById(R.id.rela_animation).getVisibility() == View.GONE;
    }

    public static String textOf(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A count as shown; the detail screens leave a count of 0 blank until a vote. */
    public static int countOf(Activity screen, int id) {
        String shown = textOf(screen, id);
        return shown.isEmpty() ? 0 : Integer.parseInt(shown);
    }

    /** The name of the drawable that an ImageView shows, e.g. "dislikeyell". */
    public static String iconOf(Activity screen, int id) {
        int drawable = shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
        return screen.getResources().getResourceEntryName(drawable);
    }

    /** The texts that a person sees on the screen, one per line. */
    public static String shownTexts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** HomeActivity with this language already chosen, so the first-run chooser is skipped. */
    public static HomeActivity homeInLanguage(String languageId, String languageName) {
        SharedPrefsUtils prefs = new SharedPrefsUtils(RuntimeEnvironment.getApplication());
        prefs.setSetLanguage(languageId);
        prefs.setLanguagName(languageName);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Waits until the list with this id on the activity's screen has items, and returns it. */
    public static RecyclerView filledList(String what, Activity activity, int listId) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(what, () -> {
            list[0] = activity.findViewById(listId);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /** The drawable resource an ImageView shows (0 when it shows none). */
    public static int iconOf(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The fragment that a home fragment's tab strip put into R.id.frame_layout. */
    public static Fragment tabShown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Live Volley network threads: each RequestQueue starts four, which end when it is stopped. */
    public static int dispatchers() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof com.android.volley.NetworkDispatcher) {
                count++;
            }
        }
        return count;
    }

    /** Live java.util.Timer threads, which end when their timer is cancelled. */
    public static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                count++;
            }
        }
        return count;
    }

    /** True when the list has an adapter with at least one item. */
    public static boolean filled(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter != null && adapter.getItemCount() > 0;
    }
}
