/*
 * Checks the home function cards the provider builds. There are six cards in a fixed order by id,
 * each with its matching title and none flagged red. The count is the same whether getFunctionList
 * gets true or false, or buildFunctionList is called directly.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.weldatec.clean.bean.FunctionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FunctionListProviderTest {

    @Test
    public void homeCardsComeInDisplayOrder() {
        FunctionListProvider provider = new FunctionListProvider(RuntimeEnvironment.getApplication());
        List<FunctionBean> list = provider.getFunctionList(true);

        int[] ids = new int[list.size()];
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ids[i] = list.get(i).getFunctionId();
            titles[i] = list.get(i).getTitle();
            assertFalse(list.get(i).isIfRed());
        }
        // The ids are not ascending, since 1002 comes before 1001, so this is the provider's
        // display order and not a sort.
        assertArrayEquals(new int[]{1002, 1001, 1003, 1008, 1005, 1007}, ids);
        assertArrayEquals(new String[]{"手机加速", "微信专清", "手机降温", "抖音快手专清", "应用管理", "内存分析"}, titles);

        // false yields the same six cards, so the flag does not change the count.
        assertEquals(6, provider.getFunctionList(false).size());
        assertEquals(6, provider.buildFunctionList().size());
    }
}
