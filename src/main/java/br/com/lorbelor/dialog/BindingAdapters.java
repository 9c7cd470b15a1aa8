/*
 * Turns Calendar, Date and epoch-millisecond values into text, using the app's date extensions or
 * Android's DateFormat and DateUtils, and writes that text onto the bound view. A null value
 * returns early, so the view keeps whatever text it had. The View-typed adapters choose a setter
 * from the view's runtime class and log a Timber error for views outside the handled text types.
 * The image adapter only forwards its arguments to an ImageView extension.
 */
package br.com.lorbelor.dialog;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import br.com.lorbelor.extension.CalendarExtensionsKt;
import br.com.lorbelor.extension.DateExtensionsKt;
import br.com.lorbelor.extension.ImageViewExtensionsKt;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/* Data binding adapters that show dates, hours and images on views. */
public final class BindingAdapters {

    /**
     * A null calendar leaves the view untouched, so text from an earlier binding stays visible.
     */
    public static final void setDateFormatted(View view, Calendar calendar) {
        if (calendar != null) {
            Context context = view.getContext();
            String formattedDate = CalendarExtensionsKt.parseDate(calendar, context);
            // Only the runtime class picks the branch, so a non-text view such as an image reaches
            // the log call instead of failing with a ClassCastException.
            if (view instanceof Button) {
                ((Button) view).setText(formattedDate);
            } else if (view instanceof TextView) {
                ((TextView) view).setText(formattedDate);
            } else if (view instanceof EditText) {
                ((EditText) view).setText(formattedDate);
            } else {
                Timber.e("View type not recognized on CommonBindingAdapters.setDateFormatted");
            }
        }
    }

    /**
     * Unlike setDateFormatted, this takes a Date and accepts only AppCompatTextView, so it needs
     * no type dispatch.
     */
    public static final void setFormattedDate(AppCompatTextView view, Date date) {
        if (date != null) {
            Context context = view.getContext();
            view.setText(DateExtensionsKt.parseDate(date, context));
        }
    }

    public static final void setHourFormatted(View view, Calendar calendar) {
        if (calendar != null) {
            Context context = view.getContext();
            String formattedHour = CalendarExtensionsKt.parseHour(calendar, context);
            if (view instanceof Button) {
                ((Button) view).setText(formattedHour);
            } else if (view instanceof TextView) {
                ((TextView) view).setText(formattedHour);
            } else if (view instanceof EditText) {
                ((EditText) view).setText(formattedHour);
            } else {
                Timber.e("View type not recognized on CommonBindingAdapters.setHourFormatted");
            }
        }
    }

    /**
     * The Long is boxed so that a null binding value can be skipped. A non-null value is read as
     * milliseconds since the epoch and formatted with the short date format that
     * DateFormat.getDateFormat gives for the context's locale.
     */
    public static final void setLongDateFormatted(View view, Long timestamp) {
        if (timestamp != null) {
            long timeInMillis = timestamp.longValue();
            String formattedDate = DateFormat.getDateFormat(view.getContext()).format(new Date(timeInMillis));
            if (view instanceof Button) {
                ((Button) view).setText(formattedDate);
            } else if (view instanceof TextView) {
                ((TextView) view).setText(formattedDate);
            } else if (view instanceof EditText) {
                ((EditText) view).setText(formattedDate);
            } else {
                Timber.e("View type not recognized on CommonBindingAdapters.setLongDateFormatted");
            }
        }
    }

    /**
     * DateUtils measures the span against the current time when the binding runs, and the text
     * does not refresh by itself afterwards.
     */
    public static final void setRelativeTime(AppCompatTextView view, Date date) {
        Context context = view.getContext();
        if (date != null) {
            view.setText(DateUtils.getRelativeTimeSpanString(context, date.getTime()));
        }
    }

    public static final void setImageUrl(AppCompatImageView view, String url, String fallback) {
        // The extension takes the fallback (the name shown as placeholder) before the url.
        ImageViewExtensionsKt.setUserPhoto(view, fallback, url);
    }
}
