/*
 * Builds the update prompt: showUpdDialog asks the activity for the dialog, and setupUpdDialog
 * fills the dialog in once it exists. The release notes are unescaped and shown as HTML. OK starts
 * the download, and cancel is enabled only for updates that are not forced.
 */
package com.galnovex.lmp.main;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galnovex.base.BaseActivity;
import com.galnovex.base.DownloadService;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.VersionInfo;

import org.apache.commons.lang3.StringEscapeUtils;

public class Updater{

    public static void showUpdDialog(BaseActivity activity){
        activity.showCustomDialog(R.layout.dialog_update, R.id.cancel);
    }

    public static void setupUpdDialog(final BaseActivity activity, Dialog dialog, final VersionInfo info){

        ((TextView) dialog.findViewById(R.id.title)).setText(activity.getString(R.string.fa_xian_xin_de_ban_ben) + info.version);

        // The notes arrive with XML escapes, for example "&lt;p&gt;", and are unescaped into real
        // markup for the WebView.
        String content = StringEscapeUtils.unescapeXml(info.content);

        final WebView wv = (WebView) dialog.findViewById(R.id.upd_msg);
        wv.getSettings().setDefaultTextEncodingName("UTF-8");
        wv.loadData(content, "text/html; charset=UTF-8", null);

        // 缩小到最小比例，使内容完整显示
        Runnable zoomOutRunnable = new Runnable(){
            @Override
            public void run(){
                //noinspection StatementWithEmptyBody
                while(wv.zoomOut());
            }
        };

        // zoomOut() returns false once the view is fully zoomed out, which ends the loop. Running
        // it at 1 s and again at 3 s also covers notes that finish loading later.
        activity.post(zoomOutRunnable, 1000L);
        activity.post(zoomOutRunnable, 3000L);

        Button ok = dialog.findViewById(R.id.ok);// 确定
        ok.setEnabled(true);

        ok.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                DownloadService.startMe(activity, info.url);
            }
        });

        //强制更新, 只显示一个确定按钮。
        if(!info.isForced){
            Button cancel = dialog.findViewById(R.id.cancel);
            cancel.setEnabled(true);
        }
    }
}
