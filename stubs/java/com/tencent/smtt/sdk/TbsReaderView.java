// Stand-in for Tencent's file reader TbsReaderView (com.tencent.smtt.sdk), a document renderer:
// this view opens the file it is given and shows its name and text.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TbsReaderView extends ScrollView {
    private final TextView text;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        text = new TextView(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        addView(text);
    }

    /** Files of any named type are shown as text. */
    public boolean preOpen(String type, boolean download) {
        return type != null && type.length() > 0;
    }

    /** Reads the "filePath" entry; shows the file's name and up to its first 64 KB. */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        StringBuilder sb = new StringBuilder(file.getName()).append("\n\n");
        byte[] buf = new byte[64 * 1024];
        int n = 0;
        try (InputStream in = new FileInputStream(file)) {
            for (int r; n < buf.length && (r = in.read(buf, n, buf.length - n)) > 0; ) n += r;
            sb.append(new String(buf, 0, n, "UTF-8"));
        } catch (IOException e) {
            sb.append(e.getMessage());
        }
        text.setText(sb);
    }

    public void onStop() {
        text.setText(null);
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object param1, Object param2);
    }
}
