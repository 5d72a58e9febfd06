/*
 * A Robolectric shadow for wallpaper engines. set stores a preview flag and a holder on an
 * engine's shadow, and start replays the system's start-up callbacks on a BitmapSurfaceHolder. The
 * two overridden methods hand the stored values back to the engine.
 */
package com.ellaria.clean.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A wallpaper engine as the system would run it (every test, through robolectric.properties): no
 * engine is attached to a window here, so the real isPreview() throws and the real holder has no
 * canvas. A test says per engine whether it is a preview and which holder it draws on.
 */
@Implements(WallpaperService.Engine.class)
public class EngineShadow {

    @RealObject
    private WallpaperService.Engine engine;
    private boolean preview;
    private SurfaceHolder holder;

    public static void set(WallpaperService.Engine engine, boolean preview, SurfaceHolder holder) {
        // Each engine has its own shadow, so the values apply to that engine only.
        EngineShadow shadow = Shadow.extract(engine);
        shadow.preview = preview;
        shadow.holder = holder;
    }

    /** The system's start of an engine on the holder's bitmap, up to its first redraw. */
    public static void start(WallpaperService.Engine engine, boolean preview, BitmapSurfaceHolder holder) {
        set(engine, preview, holder);
        // The callbacks run in the order the system calls them: create, surface created, surface
        // changed with the bitmap's size, then redraw.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, holder.bitmap.getWidth(), holder.bitmap.getHeight());
        engine.onSurfaceRedrawNeeded(holder);
    }

    @Implementation
    protected boolean isPreview() {
        return preview;
    }

    @Implementation
    protected SurfaceHolder getSurfaceHolder() {
        // With no holder set, it calls the real method through the reflector; @Direct bypasses
        // this shadow, which would otherwise call itself again.
        return holder != null ? holder : reflector(EngineReflector.class, engine).getSurfaceHolder();
    }

    @ForType(WallpaperService.Engine.class)
    interface EngineReflector {
        @Direct
        SurfaceHolder getSurfaceHolder();
    }
}
