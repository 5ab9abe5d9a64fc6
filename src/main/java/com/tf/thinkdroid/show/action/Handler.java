package com.tf.thinkdroid.show.action;

import android.widget.Toast;

import com.tf.thinkdroid.common.concurrent.TaskListener;
import com.tf.thinkdroid.common.util.PrintUtils;
import com.tf.thinkdroid.show.R;

/**
 * Follows the slide images task of a PrintAction: when the images are written, the folder goes to
 * the print application; a failure or cancellation is told. Either way the action may print again.
 */
final class Handler extends TaskListener.Adapter<Integer, Object> {

    private final PrintAction action;
    private final String directory;

    Handler(PrintAction action, String directory) {
        this.action = action;
        this.directory = directory;
    }

    @Override
    public void onCancelled() {
        action.task = null;
        Toast.makeText(action.getActivity(), R.string.show_msg_print_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPostExecute(Object result) {
        action.task = null;
        if (result instanceof Throwable) {
            Toast.makeText(action.getActivity(), R.string.show_msg_print_fail, Toast.LENGTH_SHORT).show();
        } else {
            PrintUtils.print(action.getActivity(), directory);
        }
    }
}
