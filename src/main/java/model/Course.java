package model;

/**
 * A course of the course list, as getCourses sends it.
 */
public class Course {
    public int id;
    public int branchId;
    public String name;
    public String duration;
    public String fee;
    public String image;
}
