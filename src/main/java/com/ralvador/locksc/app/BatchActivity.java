package com.ralvador.locksc.app;

import android.app.Activity;

/**
 * Base activity of the settings screen. It adds nothing of its own to {@link Activity}.
 */
public class BatchActivity extends Activity {
}
