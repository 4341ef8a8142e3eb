/*
 * Stand-in for the app's backend HTTP API, which can't be had here: a small in-process server on
 * 127.0.0.1 computing every reply from stored state seeded from seed.json.
 */
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    // ---- seed model; Java camelCase fields map to the snake_case keys of seed.json ----
    static class Seed {
        Map<String, String> settings; // agora_*, medical_fee, razor_key: copied into exam details
        List<String> slider;
        List<Course> courses;
        List<Exam> exams;
        List<Question> questions; // shared by every exam
        List<Student> students;
    }
    static class Course { int id, branchId, status; String name, duration, fee, image; }
    static class Exam { int id; String title, course, examTime, instructions; }
    static class Question {
        int id; String question, questionHindi, questionImage; List<String> options, optionsHindi;
    }
    static class Note { int id; String title, message, createdAt; }
    /** Medical slots: dates[d-1], times[t-1] (null = absent); capacity/booked indexed [d-1][t-1]. */
    static class Medical { String address; String[] dates, times; int[][] capacity, booked; }
    static class Student {
        String loginId, studentName, batch, callForMedical, medicalTestPass, joiningDate;
        int courseId, enquiryId, examId, offsetMinutes;
        boolean submitted;
        Medical medical; // null when the student has no medical slots
        List<Note> notifications;
        // runtime state (transient: not read from the seed)
        transient LocalDateTime start;
        transient String order;          // pending/paid razorpay order id
        transient boolean paid;
        transient int[] slot;            // booked {date, time}, 1-based
        transient Map<String, String> submission;
    }
    private record Canned(int code, String body) {}

    private static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] ABCD = {"a", "b", "c", "d"};

    private final Seed seed;
    private final Map<String, Student> students = new LinkedHashMap<>();
    private final List<Map<String, String>> enquiries = new ArrayList<>();
    private final Map<String, Canned> overrides = new HashMap<>();
    private final HttpServer server;
    private final String base; // http://127.0.0.1:PORT/
    private int orderCounter, noteCounter;

    private BackendServer(Seed seed) throws IOException {
        this.seed = seed;
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
        for (Student s : seed.students) {
            s.start = now.plusMinutes(s.offsetMinutes);
            if (s.notifications == null) s.notifications = new ArrayList<>();
            for (Note n : s.notifications) noteCounter = Math.max(noteCounter, n.id);
            students.put(s.loginId, s);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- public API ----

    /** Loads /backend/seed.json from the classpath and starts serving on a free port. */
    public static BackendServer start() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("missing resource /backend/seed.json");
            BackendServer b = new BackendServer(
                    SEED_GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** API base URL with trailing slash, e.g. http://127.0.0.1:PORT/api/ */
    public String url() { return base + "api/"; }

    public void stop() { server.stop(0); }

    /** Form fields of every stored enquiry, oldest first. */
    public synchronized List<Map<String, String>> enquiries() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> e : enquiries) copy.add(new LinkedHashMap<>(e));
        return copy;
    }

    /** Stored exam submission (exam_id, question_ids, answers) or null. */
    public synchronized Map<String, String> submission(String loginId) {
        Map<String, String> s = student(loginId).submission;
        return s == null ? null : new LinkedHashMap<>(s);
    }

    /** Booked medical slot as "date/time" numbers, e.g. "2/1", or null. */
    public synchronized String bookedSlot(String loginId) {
        int[] slot = student(loginId).slot;
        return slot == null ? null : slot[0] + "/" + slot[1];
    }

    /** Booked count of a slot (date, time 1..3). */
    public synchronized int booked(String loginId, int date, int time) {
        Medical m = student(loginId).medical;
        return m == null ? 0 : m.booked[date - 1][time - 1];
    }

    /** Puts the student's exam start at a fixed instant (default: now + seed offset). */
    public synchronized void setExamStart(String loginId, LocalDateTime start) {
        student(loginId).start = start.truncatedTo(ChronoUnit.MINUTES);
    }

    /** Next reply of route (e.g. "getCourses") is this code and body (null body: an error JSON). One use. */
    public synchronized void overrideNext(String route, int code, String body) {
        overrides.put(route, new Canned(code, body != null ? body
                : GSON.toJson(fail("HTTP " + code))));
    }

    /** Next reply of route is an HTTP error with this code. One use. */
    public void setStatus(String route, int code) { overrideNext(route, code, null); }

    private Student student(String loginId) {
        Student s = students.get(loginId);
        if (s == null) throw new IllegalArgumentException("unknown student " + loginId);
        return s;
    }

    // ---- HTTP plumbing ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                serveImage(ex, path.substring("/images/".length()));
                return;
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, GSON.toJson(fail("Not found")));
                return;
            }
            String[] parts = path.substring("/api/".length()).split("/", 2);
            String route = parts[0], id = parts.length > 1 ? parts[1] : null;
            Canned o = overrides.remove(route);
            if (o != null) {
                send(ex, o.code(), o.body());
                return;
            }
            String method = ex.getRequestMethod();
            Map<String, String> form = "POST".equals(method)
                    ? parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    : Map.of();
            Object reply = route(method + " " + route + (id == null ? "" : "/"), id, form);
            if (reply == null) send(ex, 404, GSON.toJson(fail("Not found")));
            else send(ex, 200, GSON.toJson(reply));
        } catch (RuntimeException e) {
            send(ex, 500, GSON.toJson(fail("Server error: " + e)));
        }
    }

    /** Dispatches "METHOD route" (with a trailing "/" when the path has an id); null = not found. */
    private Object route(String key, String id, Map<String, String> form) {
        return switch (key) {
            case "GET getSlider" -> slider();
            case "GET getCourses" -> courses();
            case "POST createEnquiry" -> createEnquiry(form);
            case "POST login" -> login(form);
            case "GET getEntranceExamList/" -> examList(id);
            case "GET getNotifications/" -> notifications(id);
            case "POST createPayment/" -> createPayment(id);
            case "POST confirmPayment/" -> confirmPayment(id, form);
            case "POST selectMedicalDate/" -> selectMedicalDate(id, form);
            case "GET getExamQuestions/" -> examQuestions(id);
            case "POST submitExam/" -> submitExam(id, form);
            default -> null;
        };
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        InputStream in = name.matches("[A-Za-z0-9_.-]+\\.png")
                ? BackendServer.class.getResourceAsStream("/backend/images/" + name) : null;
        if (in == null) {
            send(ex, 404, GSON.toJson(fail("Not found")));
            return;
        }
        byte[] bytes;
        try (in) { bytes = in.readAllBytes(); }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    // ---- reply helpers ----

    /** Ordered map from alternating keys and values (values may be null). */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    private static Map<String, Object> ok(String message) { return obj("success", true, "message", message); }
    private static Map<String, Object> fail(String message) { return obj("success", false, "message", message); }
    private static final Map<String, Object> NO_STUDENT = fail("Student not found");

    private String image(String file) { return base + "images/" + file; }

    private static String blank(String s) { return s == null ? "" : s.trim(); }

    private static int num(String s) {
        try { return Integer.parseInt(blank(s)); } catch (NumberFormatException e) { return -1; }
    }

    private Exam exam(Student s) {
        return seed.exams.stream().filter(e -> e.id == s.examId).findFirst().orElseThrow();
    }

    private void addNote(Student s, String title, String message) {
        String now = LocalDateTime.now().format(STAMP);
        Note n = new Note();
        n.id = ++noteCounter; n.title = title; n.message = message; n.createdAt = now;
        s.notifications.add(0, n); // newest first
    }

    // ---- routes ----

    private Object slider() {
        List<Object> data = new ArrayList<>();
        for (String file : seed.slider) data.add(obj("image", image(file)));
        Map<String, Object> r = ok("ok");
        r.put("data", data);
        return r;
    }

    private Object courses() {
        List<Object> data = new ArrayList<>();
        for (Course c : seed.courses)
            data.add(obj("id", c.id, "branch_id", c.branchId, "name", c.name, "duration", c.duration,
                    "fee", c.fee, "image", image(c.image), "status", c.status));
        Map<String, Object> r = ok("ok");
        r.put("data", data);
        return r;
    }

    private Object createEnquiry(Map<String, String> form) {
        for (String f : new String[] {"full_name", "father_name", "mobile", "email", "gender", "course_id", "branch_id"})
            if (blank(form.get(f)).isEmpty()) return fail(f + " is required");
        int courseId = num(form.get("course_id"));
        if (seed.courses.stream().noneMatch(c -> c.id == courseId)) return fail("Unknown course");
        enquiries.add(new LinkedHashMap<>(form));
        return ok("Enquiry submitted successfully");
    }

    private Object login(Map<String, String> form) {
        Student s = students.get(blank(form.get("login_id")));
        if (s == null) return fail("Invalid login id");
        Map<String, Object> r = ok("Login successful");
        r.put("data", obj("login_id", s.loginId, "course_id", s.courseId, "batch", s.batch,
                "student_name", s.studentName));
        return r;
    }

    private Object examList(String id) {
        Student s = students.get(id);
        if (s == null) return NO_STUDENT;
        Exam e = exam(s);
        Medical m = s.medical;
        Map<String, Object> d = obj("title", e.title, "course", e.course, "exam_instructions", e.instructions,
                "date_added", s.start.toLocalDate().toString(), "start_time", s.start.format(HH_MM),
                "exam_time", e.examTime, "submitted_by_user", String.valueOf(s.submitted),
                "call_for_medical", s.callForMedical, "medical_test_pass", s.medicalTestPass,
                "joining_date", blank(s.joiningDate), "medical_test_address", m == null ? "" : m.address);
        for (int i = 1; i <= 3; i++) d.put("medical_date_" + i, m == null ? null : m.dates[i - 1]);
        for (int i = 1; i <= 3; i++) d.put("medical_time" + i, m == null ? null : m.times[i - 1]);
        for (int dn = 1; dn <= 3; dn++)
            for (int tn = 1; tn <= 3; tn++) {
                d.put("medical_candidate_" + dn + "_" + tn, String.valueOf(m == null ? 0 : m.capacity[dn - 1][tn - 1]));
                d.put("medical_booked_candidate_" + dn + "_" + tn, String.valueOf(m == null ? 0 : m.booked[dn - 1][tn - 1]));
            }
        d.put("medical_date_selected", s.slot == null ? null : m.dates[s.slot[0] - 1]);
        d.put("medical_time_selected", s.slot == null ? null : m.times[s.slot[1] - 1]);
        d.putAll(seed.settings);
        Map<String, Object> r = ok("ok");
        r.put("data", d);
        return r;
    }

    private Object notifications(String id) {
        Student s = students.get(id);
        if (s == null) return NO_STUDENT;
        List<Object> data = new ArrayList<>();
        for (Note n : s.notifications)
            data.add(obj("id", n.id, "enquiry_id", s.enquiryId, "title", n.title, "message", n.message,
                    "created_at", n.createdAt, "updated_at", n.createdAt));
        Map<String, Object> r = ok(data.isEmpty() ? "No notifications" : "ok");
        r.put("data", data);
        return r;
    }

    private Object createPayment(String id) {
        Student s = students.get(id);
        if (s == null) return NO_STUDENT;
        s.order = "order_" + (++orderCounter);
        s.paid = false;
        Map<String, Object> r = ok("Order created");
        r.put("razorpay_order_id", s.order);
        return r;
    }

    private Object confirmPayment(String id, Map<String, String> form) {
        Student s = students.get(id);
        if (s == null) return NO_STUDENT;
        if (s.order == null) return fail("No order to confirm");
        if (blank(form.get("razorpay_payment_id")).isEmpty()) return fail("razorpay_payment_id is required");
        s.paid = true;
        return ok("Payment confirmed");
    }

    private Object selectMedicalDate(String id, Map<String, String> form) {
        Student s = students.get(id);
        if (s == null) return NO_STUDENT;
        if (s.order == null || !s.paid) return fail("Payment required");
        int dn = num(form.get("date_number")), tn = num(form.get("time_number"));
        Medical m = s.medical;
        if (m == null || dn < 1 || dn > 3 || tn < 1 || tn > 3 || m.dates[dn - 1] == null || m.times[tn - 1] == null)
            return fail("Invalid slot");
        if (m.booked[dn - 1][tn - 1] >= m.capacity[dn - 1][tn - 1]) return fail("Slot full");
        if (s.slot != null) m.booked[s.slot[0] - 1][s.slot[1] - 1]--; // rebooking releases the old slot
        m.booked[dn - 1][tn - 1]++;
        s.slot = new int[] {dn, tn};
        s.order = null; // the payment is used up
        s.paid = false;
        addNote(s, "Medical slot booked", "Your medical test is booked for " + m.dates[dn - 1] + " at " + m.times[tn - 1] + ".");
        return ok("Medical slot booked");
    }

    private Object examQuestions(String id) {
        Student s = students.get(id);
        if (s == null) return NO_STUDENT;
        Exam e = exam(s);
        List<Object> qs = new ArrayList<>();
        for (Question q : seed.questions) {
            Map<String, Object> m = obj("id", q.id, "exam_id", e.id, "question", q.question,
                    "question_hindi", q.questionHindi, "question_image", blank(q.questionImage));
            for (int i = 0; i < 4; i++) m.put("option_" + ABCD[i], q.options.get(i));
            for (int i = 0; i < 4; i++) m.put("option_" + ABCD[i] + "_hindi", q.optionsHindi.get(i));
            for (int i = 0; i < 4; i++) m.put("img_" + ABCD[i], "");
            qs.add(m);
        }
        Map<String, Object> r = ok("ok");
        r.put("image_path", base + "images");
        r.put("data", obj("exam_time", e.examTime, "course", e.course, "date_added", s.start.toLocalDate().toString(),
                "start_time", s.start.format(HH_MM), "questions", qs));
        return r;
    }

    private Object submitExam(String id, Map<String, String> form) {
        Student s = students.get(id);
        if (s == null) return NO_STUDENT;
        if (s.submitted) return fail("Exam already submitted");
        Map<String, String> sub = new LinkedHashMap<>();
        for (String f : new String[] {"exam_id", "question_ids", "answers"}) sub.put(f, form.getOrDefault(f, ""));
        s.submission = sub;
        s.submitted = true;
        addNote(s, "Exam submitted", "Your answers for " + exam(s).title + " were received.");
        return ok("Exam submitted successfully");
    }
}
