// Stand-in for the taxi server at http://taxi-server.example/provider/..., which can't be had here.
// Start: java stubs/TaxiServer.java PORT DATAFILE. It holds DATAFILE in memory, listens on 127.0.0.1:PORT
// and answers JSON objects with "success" (and "error" when false):
//   GET  /provider/usrprogressinlist?token=&id=         the driver's bookings, as "requests"
//   POST /provider/cancellation   token, id, request_id  removes that booking, answers the rest so
//   POST /provider/paymenthistory token, id              the driver's trips summed per day, as "payments"
//   GET  /picture.png                                    the riders' picture, user.png beside DATAFILE
// DATAFILE lines, fields split by '|' (others are skipped): driver|ID|SESSION TOKEN,
// booking|DRIVER ID|REQUEST ID|RIDER NAME|DATE|PHONE|RATING and trip|DRIVER ID|DATE|FARE|DEDUCTION
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

public class TaxiServer
{
	static Map<String, String> tokens = new HashMap<>();
	static List<String[]> bookings = new ArrayList<>(), trips = new ArrayList<>();
	static String picture;

	public static void main (String[] args) throws IOException
	{
		Path data = Path.of(args[1]);
		for (String line : Files.readAllLines(data))
		{
			String[] field = line.split("\\|");
			if (field[0].equals("driver"))
				tokens.put(field[1], field[2]);
			else if (field[0].equals("booking"))
				bookings.add(Arrays.copyOfRange(field, 1, 7));
			else if (field[0].equals("trip"))
				trips.add(Arrays.copyOfRange(field, 1, 5));
		}
		byte[] png = Files.readAllBytes(data.resolveSibling("user.png"));
		picture = "http://127.0.0.1:" + args[0] + "/picture.png";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/picture.png", exchange -> send(exchange, "image/png", png));
		for (String service : new String[] {"usrprogressinlist", "cancellation", "paymenthistory"})
			server.createContext("/provider/" + service, TaxiServer::provider);
		server.start();
		System.out.println("taxi server on " + picture);
	}

	static synchronized void provider (HttpExchange exchange) throws IOException
	{
		Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
		params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String path = exchange.getRequestURI().getPath(), id = params.get("id"), answer;
		if (!tokens.containsKey(id) || !tokens.get(id).equals(params.get("token")))
			answer = "{\"success\":false,\"error\":\"Invalid session\"}";
		else if (path.equals("/provider/usrprogressinlist"))
			answer = requests(id);
		else if (path.equals("/provider/cancellation"))
			answer = bookings.removeIf(b -> b[0].equals(id) && b[1].equals(params.get("request_id")))
					? requests(id) : "{\"success\":false,\"error\":\"No such booking\"}";
		else
			answer = payments(id);
		send(exchange, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	static String requests (String id)
	{
		StringJoiner list = new StringJoiner(",", "{\"success\":true,\"requests\":[", "]}");
		for (String[] b : bookings)
			if (b[0].equals(id))
				list.add(String.format("{\"request_id\":%s,\"user_name\":%s,\"date\":%s,\"phone\":%s,\"rating\":%s,"
						+ "\"picture\":%s}", quote(b[1]), quote(b[2]), quote(b[3]), quote(b[4]),
						Double.parseDouble(b[5]), quote(picture)));
		return list.toString();
	}

	static String payments (String id)
	{
		Map<String, double[]> days = new TreeMap<>(Comparator.reverseOrder());
		for (String[] t : trips)
			if (t[0].equals(id))
			{
				double[] day = days.computeIfAbsent(t[1], date -> new double[2]);
				day[0] += Double.parseDouble(t[2]);
				day[1] += Double.parseDouble(t[3]);
			}
		StringJoiner list = new StringJoiner(",", "{\"success\":true,\"payments\":[", "]}");
		days.forEach((date, day) -> list.add(String.format(Locale.ROOT, "{\"date\":%s,\"total\":\"%.2f\","
				+ "\"deduction\":\"%.2f\",\"earning\":\"%.2f\"}", quote(date), day[0], day[1], day[0] - day[1])));
		return list.toString();
	}

	static String quote (String text)
	{
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static Map<String, String> form (String text)
	{
		Map<String, String> params = new HashMap<>();
		for (String pair : text == null ? new String[0] : text.split("&"))
		{
			String[] kv = (pair + "=").split("=", -1);
			params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		return params;
	}

	static void send (HttpExchange exchange, String type, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
