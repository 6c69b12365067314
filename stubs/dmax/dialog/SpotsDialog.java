// Stand-in for SpotsDialog's builder: it hands the dialog on to android.app.AlertDialog.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Unlike the library's dialog, build gives a plain AlertDialog with its message and no animated
 * spots.
 */
public class SpotsDialog {

    public static class Builder {
        private Context context;
        private int theme;
        private String message;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context, theme).setMessage(message).create();
        }
    }
}
