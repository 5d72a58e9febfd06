package android.support.v7.app.ActionBarActivity.template;

import android.support.v7.app.ActionBarActivity.factory.ModelCreator;
import android.support.v7.app.ActionBarActivity.model.TemplateValue;
import android.support.v7.app.ActionBarActivity.model.ValueWrapper;

import java.util.Date;

/**
 * Creates models for {@link Date} values.
 */
public final class DateWrapperFactory implements ModelCreator
{
    @Override
    public TemplateValue create(Object object, ValueWrapper wrapper) {
        // The casts assume object is a Date and wrapper a ModelWrapper. Any other type throws
        // ClassCastException here; a null object passes the cast.
        return new DateObjectModel((Date) object, (ModelWrapper) wrapper);
    }

}
