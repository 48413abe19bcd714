// Stand-in endpoints: plans and the billing service (card tokens, cards, payments, purchase/view-plan pages); billing answers unpaid.
package com.obrenor.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PlansApi {
    public static boolean paymentsSucceed;
    public static final Map<String, Card> tokens = new LinkedHashMap<>(), cards = new LinkedHashMap<>();
    public static final Map<String, String> defaults = new LinkedHashMap<>();
    public static final Map<String, Plan> plans = new LinkedHashMap<>();

    public static class Card {
        public String id, customer, brand, last4, name;
        public int expMonth, expYear;
    }

    public static class Plan {
        public String id, cardId;
        public boolean cancelled;
    }

    static void reset() {
        paymentsSucceed = false;
        tokens.clear();
        cards.clear();
        defaults.clear();
        plans.clear();
    }

    static String customer(Backend.User u) {
        return "cus_" + u.id;
    }

    static void json(Backend.User u, Map<String, Object> m) {
        Plan p = plans.get(u.teamCode);
        m.put("customer_id", customer(u));
        m.put("card_id", p == null ? "" : p.cardId);
        m.put("isplan_cancelled", p != null && p.cancelled ? "Yes" : "No");
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static Backend.User byCustomer(String customer) {
        for (Backend.User u : Backend.users.values()) if (customer(u).equals(customer)) return u;
        return null;
    }

    static Map<String, Object> blocked(Backend.User u) {
        return u == null ? Backend.fail(0, "No such customer") : Backend.checkPlan(u.teamCode, u.id);
    }

    static Card card(Map<String, String> p) {
        Card c = cards.get(p.get("card_id"));
        return c != null && c.customer.equals(p.get("customer_id")) ? c : null;
    }

    /** What a successful payment does: the team's plan runs for a month on that card. */
    public static void purchase(String teamCode, String amount, String cardId) {
        Backend.Team t = Backend.teams.get(teamCode);
        Plan p = new Plan();
        p.id = "plan_" + Backend.newId();
        p.cardId = cardId;
        plans.put(teamCode, p);
        t.planAmount = amount;
        t.paidUntil = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
    }

    static void register() {
        Backend.ENDPOINTS.put("tokens", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Card c = new Card();
                String n = p.get("number");
                c.brand = n.startsWith("4") ? "Visa" : n.startsWith("5") ? "MasterCard" : n.startsWith("34") || n.startsWith("37") ? "American Express" : n.startsWith("6") ? "Discover" : "Unknown";
                c.last4 = n.substring(n.length() - 4);
                c.expMonth = Integer.parseInt(p.get("exp_month"));
                c.expYear = Integer.parseInt(p.get("exp_year"));
                c.name = p.get("name");
                String id = "tok_" + Backend.newId();
                tokens.put(id, c);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", id);
                return Backend.ok("Token created", r);
            }
        });
        Backend.ENDPOINTS.put("addCard", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Map<String, Object> b = blocked(byCustomer(p.get("customer_id")));
                if (b != null) return b;
                Card c = tokens.remove(p.get("token"));
                if (c == null) return Backend.fail(0, "Invalid card token");
                c.id = "card_" + Backend.newId();
                c.customer = p.get("customer_id");
                cards.put(c.id, c);
                if (!defaults.containsKey(c.customer)) defaults.put(c.customer, c.id);
                Map<String, Object> r = Backend.ok("Card added", null);
                Backend.inner(r).put("customer_id", c.customer);
                return r;
            }
        });
        Backend.ENDPOINTS.put("getCustomerCards", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                List<Object> l = new ArrayList<>();
                for (Card c : cards.values()) {
                    if (!c.customer.equals(p.get("customer_id"))) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", c.id);
                    m.put("brand", c.brand);
                    m.put("last4", c.last4);
                    m.put("exp_month", c.expMonth);
                    m.put("exp_year", c.expYear);
                    m.put("customer", c.customer);
                    m.put("name", c.name);
                    m.put("isdefault_card", c.id.equals(defaults.get(c.customer)) ? "Yes" : "No");
                    l.add(m);
                }
                Map<String, Object> r = Backend.ok("Cards", null);
                Backend.inner(r).put("data", l);
                return r;
            }
        });
        Backend.ENDPOINTS.put("updateCard", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Map<String, Object> b = blocked(byCustomer(p.get("customer_id")));
                if (b != null) return b;
                Card c = card(p);
                if (c == null) return Backend.fail(0, "No such card");
                c.name = p.get("name");
                c.expMonth = Integer.parseInt(p.get("exp_month"));
                c.expYear = Integer.parseInt(p.get("exp_year"));
                return Backend.ok("Card updated", null);
            }
        });
        Backend.ENDPOINTS.put("setDefaultcard", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Card c = card(p);
                if (c == null) return Backend.fail(0, "No such card");
                defaults.put(c.customer, c.id);
                return Backend.ok("Default card changed", null);
            }
        });
        Backend.ENDPOINTS.put("deleteCard", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Card c = card(p);
                if (c == null) return Backend.fail(0, "No such card");
                cards.remove(c.id);
                if (defaults.remove(c.customer, c.id)) for (Card o : cards.values()) if (o.customer.equals(c.customer)) defaults.put(c.customer, o.id);
                return Backend.ok("Card deleted", null);
            }
        });
        Backend.ENDPOINTS.put("makePayment", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Backend.User u = Backend.users.get(p.get("userid"));
                if (u == null || card(p) == null) return Backend.fail(0, "No such card");
                // Whether a payment goes through depends only on paymentsSucceed, which reset()
                // sets back to false. No card is charged, and the amount and card details are
                // never checked.
                if (!paymentsSucceed) return Backend.fail(0, "Your card was declined");
                purchase(u.teamCode, p.get("amount"), p.get("card_id"));
                return Backend.ok("Payment successful", null);
            }
        });
        Backend.ENDPOINTS.put("upgradePlan", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Backend.User u = Backend.users.get(p.get("userid"));
                if (u == null || !plans.containsKey(u.teamCode)) return Backend.fail(0, "No plan to upgrade");
                // An upgrade succeeds or is declined only by the same paymentsSucceed flag;
                // nothing is charged.
                if (!paymentsSucceed) return Backend.fail(0, "Your card was declined");
                Backend.teams.get(u.teamCode).planAmount = p.get("amount");
                return Backend.ok("Plan upgraded", null);
            }
        });
        Backend.ENDPOINTS.put("planDetail", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Map<String, Object> r = new LinkedHashMap<>();
                Plan plan = plans.get(p.get("team_code"));
                if (plan != null) {
                    Backend.Team t = Backend.teams.get(p.get("team_code"));
                    r.put("id", plan.id);
                    r.put("plan_type", "Monthly");
                    r.put("amount", t.planAmount);
                    r.put("per_month_employees", String.valueOf(t.planLimit));
                    r.put("expire_date", day(t.paidUntil));
                    r.put("isplan_cancelled", plan.cancelled ? "Yes" : "No");
                }
                return Backend.ok("Plan detail", r);
            }
        });
        Backend.ENDPOINTS.put("cancelPlan", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Backend.User u = Backend.users.get(p.get("userid"));
                Map<String, Object> b = blocked(u);
                if (b != null) return b;
                Plan plan = plans.get(u.teamCode);
                if (plan == null || plan.cancelled) return Backend.fail(0, "No plan to cancel");
                plan.cancelled = true;
                return Backend.ok("Your plan is cancelled", null);
            }
        });
    }

    /** The purchase-plan and view-plan pages: plain HTML for the user's email; no plan is sold here. */
    static void pages(HttpServer server) {
        HttpHandler h = new HttpHandler() {
            public void handle(HttpExchange ex) {
                try {
                    String email = String.valueOf(Backend.parse(String.valueOf(ex.getRequestURI().getRawQuery())).get("email"));
                    StringBuilder s = new StringBuilder("<html><body><h1>").append(ex.getRequestURI().getPath().endsWith("view_plan") ? "Your plan" : "Purchase a plan")
                            .append("</h1><p>").append(email.replace("<", "&lt;")).append("</p>");
                    synchronized (Backend.class) {
                        for (Backend.User u : Backend.users.values()) {
                            if (!u.email.equalsIgnoreCase(email)) continue;
                            Backend.Team t = Backend.teams.get(u.teamCode);
                            s.append("<p>Team ").append(u.teamCode).append(": ").append(t.paidUntil == 0 ? "no plan bought" : "plan " + t.planAmount + " until " + day(t.paidUntil)).append("</p>");
                        }
                    }
                    byte[] out = s.append("<p>Payment is not available: nothing was charged.</p></body></html>").toString().getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
                    ex.sendResponseHeaders(200, out.length);
                    OutputStream os = ex.getResponseBody();
                    os.write(out);
                    os.close();
                } catch (Exception e) {
                    ex.close();
                }
            }
        };
        server.createContext("/app/purchase_plan", h);
        server.createContext("/app/view_plan", h);
    }
}
