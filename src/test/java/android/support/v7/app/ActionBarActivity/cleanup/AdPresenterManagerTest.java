/*
 * Checks AdPresenterManager's presenter cache. There is one fullscreen presenter per result type,
 * set up with a scene and source page, and in-app result presenters are shared with the scene
 * lookup. setUp resets ad state and installs a fresh manager so cached presenters do not carry
 * over between tests.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import com.weldatec.clean.mvp.presenter.CleanResultAdPresenter;
import com.weldatec.clean.mvp.presenter.FullscreenAdProviderPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.support.v7.app.ActionBarActivity.adscene.AdSceneControllerTest.resetAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AdPresenterManagerTest {

    @Before
    public void setUp() {
        resetAds();
        AdPresenterManager.SingletonHolder.instance = new AdPresenterManager();
    }

    @Test
    public void oneFullscreenPresenterPerResultType() {
        FullscreenAdProviderPresenter p = AdPresenterManager.getFullscreenResultAd("coolDown");
        // The same type gives the same presenter, so calls share one cached instance.
        assertSame(p, AdPresenterManager.getFullscreenResultAd("coolDown"));
        assertEquals(2097152L, p.adLoader.flags);
        assertEquals("resultpageinterstitial", p.scene);
        // The source page is the type name followed by "ResultPage".
        assertEquals("coolDownResultPage", p.sourcePage);
    }

    @Test
    public void inAppResultAdIsTheSceneOneAndUnknownTypesGetNoFlag() {
        // speedup resolves to the presenter cached for scene 32 and source page
        // speedingResultPage.
        assertSame(AdPresenterManager.getInstance().getCleanResultAdByScene(32, "speedingResultPage"),
                AdPresenterManager.getInAppCleanResultAd("speedup"));
        CleanResultAdPresenter unknown = AdPresenterManager.getInAppCleanResultAd("other");
        // An unrecognised type still gets a presenter, with flags 0 and the default in-app scene
        // key.
        assertEquals(0L, unknown.adLoader.flags);
        assertEquals("inappresultad", unknown.adLoader.getSceneKey());
    }
}
