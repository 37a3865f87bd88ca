/*
 * Stand-in for the railway information web service that the app asks, which can't be had here.
 * It answers the nine request paths of the app's ApiInterface, computing every answer from a
 * timetable file (stubs/railapi/timetable.json): stations, trains with their running days,
 * classes and stops, cancellations and diversions by date, and PNR bookings. Today's date and the
 * time come from the Clock it is given. An unknown path answers HTTP 404.
 *
 * Alone: java -cp <classes and Gson> railapi.RailApiServer <port> <timetable file>
 */
package railapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RailApiServer {

    private static final DateTimeFormatter DATE = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] WEEK = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    private final JsonObject timetable;
    private final Clock clock;
    private HttpServer server;

    public RailApiServer(Path timetableFile, Clock clock) throws IOException {
        try (Reader reader = Files.newBufferedReader(timetableFile, StandardCharsets.UTF_8)) {
            this.timetable = new Gson().fromJson(reader, JsonObject.class);
        }
        this.clock = clock;
    }

    public static void main(String[] args) throws IOException {
        int port = new RailApiServer(Paths.get(args[1]), Clock.systemDefaultZone()).start(Integer.parseInt(args[0]));
        System.out.println("Railway stand-in listening on http://localhost:" + port + "/");
    }

    /**
     * Serves on the loopback address; port 0 takes a free one. Returns the port.
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            JsonObject answer = answer(exchange.getRequestURI().getPath());
            byte[] body = (answer == null ? "Not Found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain" : "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The answer to a path such as "TrainSchedule/apikey/K/TrainNumber/12951", or null for a
     * path this service does not have. After the service name, the parts come as name/value pairs.
     */
    JsonObject answer(String path) {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        Map<String, String> q = new HashMap<>();
        for (int i = 1; i + 1 < parts.length; i += 2) {
            q.put(parts[i], parts[i + 1]);
        }
        try {
            switch (parts[0]) {
                case "PNRCheck":
                    return pnrStatus(q.get("PNRNumber"));
                case "TrainBetweenStation":
                    return trainsBetween(q.get("From"), q.get("To"));
                case "SeatAvailability":
                    return seatAvailability(q.get("From"), q.get("To"), LocalDate.parse(q.get("Date"), DATE));
                case "TrainFare":
                    return fares(q.get("TrainNumber"), q.get("From"), q.get("To"));
                case "livetrainstatus":
                    return liveStatus(q.get("trainnumber"), LocalDate.parse(q.get("date"), DATE));
                case "TrainSchedule":
                    return schedule(q.get("TrainNumber"));
                case "CancelledTrains":
                    return cancelledOrDiverted("cancelled", q.get("Date"));
                case "DivertedTrains":
                    return cancelledOrDiverted("diverted", q.get("Date"));
                case "LiveStation":
                    return liveStation(q.get("StationCode"), Integer.parseInt(q.get("Hours")));
                default:
                    return null;
            }
        } catch (RuntimeException missingOrMalformedPart) {
            return null;
        }
    }

    private JsonObject pnrStatus(String pnr) {
        JsonObject answer = new JsonObject();
        answer.addProperty("PnrNumber", pnr);
        JsonObject booking = null;
        for (JsonElement b : timetable.getAsJsonArray("bookings")) {
            if (text(b, "pnr").equals(pnr)) {
                booking = b.getAsJsonObject();
            }
        }
        if (booking == null) {
            answer.addProperty("ResponseCode", "404");
            answer.addProperty("Status", "PNR not found");
            return answer;
        }
        JsonObject train = train(text(booking, "train"));
        LocalDate date = LocalDate.parse(text(booking, "date"), DATE);
        boolean cancelled = isCancelled(train, date);
        answer.addProperty("ResponseCode", "200");
        answer.addProperty("Status", "SUCCESS");
        answer.addProperty("TrainNumber", text(train, "number"));
        answer.addProperty("TrainName", text(train, "name"));
        answer.addProperty("JourneyClass", text(booking, "class"));
        answer.addProperty("ChatPrepared", date.isAfter(LocalDate.now(clock)) ? "No" : "Yes");
        answer.addProperty("From", text(booking, "from"));
        answer.addProperty("To", text(booking, "to"));
        answer.addProperty("JourneyDate", date.format(SHOWN_DATE));
        JsonArray passengers = new JsonArray();
        JsonArray statuses = booking.getAsJsonArray("passengers");
        for (int i = 0; i < statuses.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("Passenger", "Passenger " + (i + 1));
            p.addProperty("BookingStatus", statuses.get(i).getAsString());
            p.addProperty("CurrentStatus", cancelled ? "CAN" : statuses.get(i).getAsString());
            passengers.add(p);
        }
        answer.add("Passangers", passengers);
        return answer;
    }

    private JsonObject trainsBetween(String from, String to) {
        if (stationName(from) == null || stationName(to) == null) {
            return failure("Unknown station");
        }
        JsonArray trains = new JsonArray();
        for (JsonObject[] leg : legs(from, to)) {
            JsonObject t = leg[0];
            JsonObject a = leg[1];
            JsonObject b = leg[2];
            long minutes = Duration.between(at(LocalDate.EPOCH, a, "dep"), at(LocalDate.EPOCH, b, "arr")).toMinutes();
            JsonObject row = new JsonObject();
            row.addProperty("TrainNo", text(t, "number"));
            row.addProperty("TrainName", text(t, "name"));
            row.addProperty("Source", from);
            row.addProperty("Destination", to);
            row.addProperty("DepartureTime", text(a, "dep"));
            row.addProperty("ArrivalTime", text(b, "arr"));
            row.addProperty("TravelTime", String.format("%02d:%02d", minutes / 60, minutes % 60));
            JsonObject days = new JsonObject();
            for (String day : WEEK) {
                days.addProperty(day, listed(t, "runs", day) ? "Y" : "N");
            }
            row.add("Days", days);
            trains.add(row);
        }
        return success("Trains", trains);
    }

    private JsonObject seatAvailability(String from, String to, LocalDate date) {
        if (stationName(from) == null || stationName(to) == null) {
            return failure("Unknown station");
        }
        JsonArray trains = new JsonArray();
        for (JsonObject[] leg : legs(from, to)) {
            JsonObject t = leg[0];
            JsonObject a = leg[1];
            JsonObject b = leg[2];
            if (!runs(t, date)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("TrainNo", text(t, "number"));
            row.addProperty("TrainName", text(t, "name"));
            row.addProperty("DepartureTime", at(date, a, "dep").format(DATE_TIME));
            row.addProperty("ArrivalTime", at(date, b, "arr").format(DATE_TIME));
            JsonObject classes = t.getAsJsonObject("classes");
            if (classes.size() > 0) {
                JsonArray availability = new JsonArray();
                for (Map.Entry<String, JsonElement> c : classes.entrySet()) {
                    int free = (int) number(c.getValue(), "seats") - booked(text(t, "number"), date, c.getKey());
                    JsonObject line = new JsonObject();
                    line.addProperty("ClassCode", c.getKey());
                    line.addProperty("Fare", fare(c.getValue(), a, b));
                    line.addProperty("Status", free > 0 ? "AVAILABLE-" + free : "WL " + (1 - free));
                    availability.add(line);
                }
                row.add("Availability", availability);
            }
            trains.add(row);
        }
        return success("Trains", trains);
    }

    private JsonObject fares(String number, String from, String to) {
        JsonObject train = train(number);
        JsonObject a = train == null ? null : stop(train, from);
        JsonObject b = train == null ? null : stop(train, to);
        if (!inOrder(a, b)) {
            return failure("No such train between these stations");
        }
        JsonArray fares = new JsonArray();
        for (Map.Entry<String, JsonElement> c : train.getAsJsonObject("classes").entrySet()) {
            JsonObject fare = new JsonObject();
            fare.addProperty("Name", c.getKey());
            fare.addProperty("Fare", fare(c.getValue(), a, b));
            fares.add(fare);
        }
        JsonObject answer = success("Fares", fares);
        answer.addProperty("TrainName", text(train, "name"));
        answer.addProperty("From", from);
        answer.addProperty("To", to);
        return answer;
    }

    private JsonObject liveStatus(String number, LocalDate date) {
        JsonObject train = train(number);
        if (train == null) {
            return failure("Unknown train");
        }
        JsonArray route = new JsonArray();
        if (runs(train, date)) {
            for (JsonElement s : train.getAsJsonArray("stops")) {
                JsonObject stop = new JsonObject();
                stop.addProperty("StationName", stationName(text(s, "code")));
                stop.addProperty("StationCode", text(s, "code"));
                stop.addProperty("Day", String.valueOf((int) number(s, "day")));
                stop.addProperty("ScheduleArrival", shown(s, "arr", false));
                stop.addProperty("ActualArrival", shown(s, "arr", true));
                stop.addProperty("ScheduleDeparture", shown(s, "dep", false));
                stop.addProperty("ActualDeparture", shown(s, "dep", true));
                stop.addProperty("DelayInArrival", delay(s));
                route.add(stop);
            }
        }
        return success("TrainRoute", route);
    }

    private JsonObject schedule(String number) {
        JsonObject train = train(number);
        if (train == null) {
            return failure("Unknown train");
        }
        JsonArray route = new JsonArray();
        for (JsonElement s : train.getAsJsonArray("stops")) {
            JsonObject stop = new JsonObject();
            stop.addProperty("StationCode", text(s, "code"));
            stop.addProperty("StationName", stationName(text(s, "code")));
            stop.addProperty("ArrivalTime", shown(s, "arr", false));
            stop.addProperty("DepartureTime", shown(s, "dep", false));
            stop.addProperty("Distance", String.valueOf((int) number(s, "km")));
            route.add(stop);
        }
        return success("Route", route);
    }

    /**
     * The trains cancelled, or diverted, on a date, with where a diversion starts and ends.
     */
    private JsonObject cancelledOrDiverted(String kind, String day) {
        LocalDate date = LocalDate.parse(day, DATE);
        JsonArray trains = new JsonArray();
        JsonArray listed = timetable.getAsJsonObject(kind).getAsJsonArray(day);
        for (JsonElement entry : listed == null ? new JsonArray() : listed) {
            JsonObject train = train(entry.isJsonObject() ? text(entry, "train") : entry.getAsString());
            JsonArray stops = train.getAsJsonArray("stops");
            JsonObject row = new JsonObject();
            row.addProperty("TrainNumber", text(train, "number"));
            row.addProperty("TrainName", text(train, "name"));
            row.addProperty("StartDate", date.format(SHOWN_DATE));
            row.addProperty("TrainType", text(train, "type"));
            row.addProperty("Source", stationName(text(stops.get(0), "code")));
            row.addProperty("Destination", stationName(text(stops.get(stops.size() - 1), "code")));
            if (entry.isJsonObject()) {
                row.addProperty("DivertedFrom", stationName(text(entry, "from")));
                row.addProperty("DivertedTo", stationName(text(entry, "to")));
            }
            trains.add(row);
        }
        JsonObject answer = success("Trains", trains);
        answer.addProperty("TotalTrain", String.valueOf(trains.size()));
        return answer;
    }

    /**
     * The trains whose expected arrival or departure at the station, running delay included,
     * falls within the next hours.
     */
    private JsonObject liveStation(String code, int hours) {
        if (stationName(code) == null) {
            return failure("Unknown station");
        }
        LocalDateTime now = LocalDateTime.now(clock);
        JsonArray trains = new JsonArray();
        for (JsonElement t : timetable.getAsJsonArray("trains")) {
            JsonObject s = stop(t, code);
            for (int later = 0; s != null && later <= 1; later++) {
                LocalDate start = now.toLocalDate().plusDays(later).minusDays((long) number(s, "day") - 1);
                if (!runs(t, start) || !(within(s, "arr", start, now, hours) || within(s, "dep", start, now, hours))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("Name", text(t, "name"));
                row.addProperty("Number", text(t, "number"));
                row.addProperty("ScheduleArrival", shown(s, "arr", false));
                row.addProperty("ScheduleDeparture", shown(s, "dep", false));
                row.addProperty("ExpectedArrival", shown(s, "arr", true));
                row.addProperty("ExpectedDeparture", shown(s, "dep", true));
                row.addProperty("Delay", delay(s));
                row.addProperty("Platform", text(s, "platform"));
                trains.add(row);
            }
        }
        return success("Trains", trains);
    }

    private boolean within(JsonObject stop, String which, LocalDate start, LocalDateTime now, int hours) {
        if (stop.get(which).isJsonNull()) {
            return false;
        }
        LocalDateTime expected = at(start, stop, which).plusMinutes((long) number(stop, "delay"));
        return !expected.isBefore(now) && !expected.isAfter(now.plusHours(hours));
    }

    /**
     * A stop's arrival or departure as "HH:mm", the running delay added when expected, and
     * "Source" or "Destination" where the train starts or ends.
     */
    private static String shown(JsonElement stop, String which, boolean expected) {
        if (stop.getAsJsonObject().get(which).isJsonNull()) {
            return which.equals("arr") ? "Source" : "Destination";
        }
        LocalTime time = LocalTime.parse(text(stop, which), TIME);
        return time.plusMinutes(expected ? (long) number(stop, "delay") : 0).format(TIME);
    }

    private static String delay(JsonElement stop) {
        int minutes = (int) number(stop, "delay");
        return minutes == 0 ? "RT" : minutes + " min";
    }

    /**
     * When a train that left its first station on the start date is at a stop.
     */
    private static LocalDateTime at(LocalDate start, JsonElement stop, String which) {
        return start.plusDays((long) number(stop, "day") - 1).atTime(LocalTime.parse(text(stop, which), TIME));
    }

    private static String fare(JsonElement travelClass, JsonObject from, JsonObject to) {
        return String.valueOf(Math.round((number(to, "km") - number(from, "km")) * number(travelClass, "farePerKm")));
    }

    private int booked(String train, LocalDate date, String travelClass) {
        int passengers = 0;
        for (JsonElement b : timetable.getAsJsonArray("bookings")) {
            if (text(b, "train").equals(train) && text(b, "date").equals(date.format(DATE)) && text(b, "class").equals(travelClass)) {
                passengers += b.getAsJsonObject().getAsJsonArray("passengers").size();
            }
        }
        return passengers;
    }

    /**
     * Whether a train leaves its first station on the date: a running weekday, not cancelled.
     */
    private boolean runs(JsonElement train, LocalDate date) {
        return listed(train, "runs", date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH))
                && !isCancelled(train, date);
    }

    private boolean isCancelled(JsonElement train, LocalDate date) {
        return listed(timetable.getAsJsonObject("cancelled"), date.format(DATE), text(train, "number"));
    }

    /**
     * Whether the list under the key holds the value; a missing list holds nothing.
     */
    private static boolean listed(JsonElement o, String key, String value) {
        JsonArray list = o.getAsJsonObject().getAsJsonArray(key);
        return list != null && list.contains(new JsonPrimitive(value));
    }

    private JsonObject train(String number) {
        for (JsonElement t : timetable.getAsJsonArray("trains")) {
            if (text(t, "number").equals(number)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Each train that stops at the first station and later at the second, with those two stops.
     */
    private List<JsonObject[]> legs(String from, String to) {
        List<JsonObject[]> legs = new ArrayList<>();
        for (JsonElement t : timetable.getAsJsonArray("trains")) {
            JsonObject a = stop(t, from);
            JsonObject b = stop(t, to);
            if (inOrder(a, b)) {
                legs.add(new JsonObject[] {t.getAsJsonObject(), a, b});
            }
        }
        return legs;
    }

    private static boolean inOrder(JsonObject from, JsonObject to) {
        return from != null && to != null && number(from, "km") < number(to, "km");
    }

    private static JsonObject stop(JsonElement train, String code) {
        for (JsonElement s : train.getAsJsonObject().getAsJsonArray("stops")) {
            if (text(s, "code").equals(code)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private String stationName(String code) {
        JsonElement name = code == null ? null : timetable.getAsJsonObject("stations").get(code);
        return name == null ? null : name.getAsString();
    }

    private static String text(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    private static double number(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsDouble();
    }

    private static JsonObject success(String key, JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseCode", "200");
        answer.add(key, list);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseCode", "404");
        answer.addProperty("Message", message);
        return answer;
    }
}
