package android.support.v7.app.ActionBarActivity.template;

public final class DefaultWrapper extends ObjectModel {

	public DefaultWrapper(Object object, ModelWrapper config)  {
		// Passes false as the third ObjectModel argument; all other behaviour is inherited.
		super(object, config, false);
	}


}
