/*
 * Immutable holder for one devotional row, built by DevotionalRepository.getDevotional from the
 * message, reflection and prayer columns in that order; only the constructor sets its fields.
 */
package model;

/**
 * One day's devotional from the devocional table: message, reflection and prayer.
 */
public class DevotionalEntry {

    private final String message;
    private final String reflection;
    private final String prayer;

    public DevotionalEntry(String message, String reflection, String prayer) {
        this.message = message;
        this.reflection = reflection;
        this.prayer = prayer;
    }

    public String getMessage() {
        return message;
    }

    public String getReflection() {
        return reflection;
    }

    public String getPrayer() {
        return prayer;
    }
}
