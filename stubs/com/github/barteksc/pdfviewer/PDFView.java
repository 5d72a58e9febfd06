// Stands in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer; not served).
// It renders one page of an asset with the platform's PdfRenderer, and stays blank where the
// platform cannot render.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends View {

    private Bitmap page;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page != null) {
            canvas.drawBitmap(page, null, new Rect(0, 0, getWidth(), getWidth() * page.getHeight() / page.getWidth()), null);
        }
    }

    void render(String assetName, int pageNumber) {
        try {
            File file = new File(getContext().getCacheDir(), assetName);
            InputStream in = getContext().getAssets().open(assetName);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            PdfRenderer.Page p = renderer.openPage(pageNumber);
            Bitmap bitmap = Bitmap.createBitmap(p.getWidth(), p.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            p.close();
            renderer.close();
            page = bitmap;
        } catch (Throwable e) {
            page = null;
        }
        invalidate();
    }

    public class Configurator {

        private final String assetName;
        private int defaultPage;

        Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        /**
         * In this stub, load renders at once on the calling thread and shows only the default
         * page, scaled to the view's width; AndroidPdfViewer decodes in the background, lays out
         * every page for scrolling and applies the swipe, double-tap and antialiasing options that
         * this stub ignores.
         */
        public void load() {
            render(assetName, defaultPage);
        }
    }
}
