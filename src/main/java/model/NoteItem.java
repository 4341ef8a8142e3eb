package model;

/** One notification of the home list (the list is named "slots" in HomeFragment). */
public class SlotItem {
    public String title;
    public String message;
}
