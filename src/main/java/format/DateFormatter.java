package format;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Dates as the app shows them, dd/MM/yyyy. The calendar's own time zone is used, so the day shown
 * is the calendar's day.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(GregorianCalendar calendar) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
        dateFormat.setTimeZone(calendar.getTimeZone());
        return dateFormat.format(calendar.getTime());
    }
}
