package android.support.v7.app.ActionBarActivity.model;

import java.io.Serializable;

/** The base of the upload records that UploadTask batches and CacheManager keeps. */
public class CacheItem implements Serializable {
}
