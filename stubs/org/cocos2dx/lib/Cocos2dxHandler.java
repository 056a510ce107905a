// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the main-thread handler for the engine's dialogs; the stand-in
// game asks for none, so messages are only logged.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class Cocos2dxHandler extends Handler {
    public static final int HANDLER_SHOW_DIALOG = 1;
    public static final int HANDLER_SHOW_EDITBOX_DIALOG = 2;

    public Cocos2dxHandler(Context context) {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("Cocos2dxHandler", "message " + msg.what + ": " + msg.obj);
    }

    public static class DialogMessage {
        public String title;
        public String message;

        public DialogMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    public static class EditBoxMessage {
        public String title;
        public String content;
        public int inputMode;
        public int inputFlag;
        public int returnType;
        public int maxLength;

        public EditBoxMessage(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength) {
            this.title = title;
            this.content = content;
            this.inputMode = inputMode;
            this.inputFlag = inputFlag;
            this.returnType = returnType;
            this.maxLength = maxLength;
        }
    }
}
