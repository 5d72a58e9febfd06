/*
 * Exposes an arbitrary object to FreeMarker templates as a bean model bound to the given
 * BeansWrapper.
 */
package android.support.v7.app.ActionBarActivity.template;

import freemarker.ext.beans.BeanModel;
import freemarker.ext.beans.BeansWrapper;

public final class DefaultWrapper extends BeanModel {

	public DefaultWrapper(Object object, BeansWrapper wrapper)  {
		// All behaviour is inherited from BeanModel.
		super(object, wrapper);
	}


}
