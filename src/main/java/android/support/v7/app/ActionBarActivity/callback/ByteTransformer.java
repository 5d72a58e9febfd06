package android.support.v7.app.ActionBarActivity.callback;

public interface ByteTransformer {
    byte[] transform(byte[] b, int size);
}
