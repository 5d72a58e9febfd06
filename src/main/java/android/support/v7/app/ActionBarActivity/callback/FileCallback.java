package android.support.v7.app.ActionBarActivity.callback;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.File;

import org.json.JSONObject;

public interface FileCallback {

    void onFile(String name, String type, File file, JSONObject json) throws BaseException;
}
