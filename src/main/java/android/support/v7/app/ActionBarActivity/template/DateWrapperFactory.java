package android.support.v7.app.ActionBarActivity.template;

import freemarker.ext.util.ModelFactory;
import freemarker.template.TemplateModel;
import freemarker.template.ObjectWrapper;
import freemarker.ext.beans.BeansWrapper;
import freemarker.ext.beans.DateModel;

import java.util.Date;

/**
 * Creates models for {@link Date} values.
 */
public final class DateWrapperFactory implements ModelFactory
{
    @Override
    public TemplateModel create(Object object, ObjectWrapper wrapper) {
        // The casts assume object is a Date and wrapper a BeansWrapper. Any other type throws
        // ClassCastException here; a null object passes the cast.
        return new DateModel((Date) object, (BeansWrapper) wrapper);
    }

}
