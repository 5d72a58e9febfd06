package com.ellaria.clean.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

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
        EngineShadow shadow = Shadow.extract(engine);
        shadow.preview = preview;
        shadow.holder = holder;
    }

    @Implementation
    protected boolean isPreview() {
        return preview;
    }

    @Implementation
    protected SurfaceHolder getSurfaceHolder() {
        return holder != null ? holder : reflector(EngineReflector.class, engine).getSurfaceHolder();
    }

    @ForType(WallpaperService.Engine.class)
    interface EngineReflector {
        @Direct
        SurfaceHolder getSurfaceHolder();
    }
}
