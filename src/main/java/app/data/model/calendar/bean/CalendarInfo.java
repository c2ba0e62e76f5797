// SKELETON
package app.data.model.calendar.bean;

public class CalendarInfo {

    public static class Scheme {
    }
}
