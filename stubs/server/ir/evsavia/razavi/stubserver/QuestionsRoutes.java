/*
 * Backend stand-in (see StubServer): the routes of religious questions and answers and of
 * the cultural tournaments, answered from stubs/server/data-questions.json and from what the
 * app has sent.
 * Questions: the categories, the references (marja), the frequent questions filtered by category,
 * reference and search a page at a time; each user's own questions (seeded from the data file),
 * asked, listed newest first, marked seen and deleted. A new question is answered at once from the
 * data file when a frequent question of its category shares at least two words with it (the
 * answer of the chosen reference if it has one); otherwise it waits for an answer.
 * Tournaments: the tournament service answers plain JSON {status, msg, data} under its own paths;
 * its request bodies come in the app's util.Encoder wire encoding. It lists the quizzes, gives a
 * running quiz's questions (without their correct answers), keeps each user's answer sheet and
 * scores it against the data's correct answers, and lists an ended quiz's winners: the entries
 * with the best score, as many as the quiz has prizes.
 * Cultural competitions: the list (all and special, searched, sorted, a page at a time), a
 * competition with the user's participation, the user's competition profile, answer files kept
 * by id (their suffix checked against the question's), the answer sheet (taken once per user while
 * the competition runs; its message is "success"), and an ended competition's winners: the
 * entries with most choice questions answered right.
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import ir.evsavia.razavi.util.Encoder;

final class QuestionsRoutes {
    private static final int PAGE_SIZE = 10;

    private final StubServer server;
    private final JsonObject data;
    /** Every user's own questions: the data file's, then those asked. */
    private final List<JsonObject> questions = new ArrayList<>();
    /** Tournament answer sheets: {quizId, userId, name, mobile, answers {questionId: answerId}}. */
    private final List<JsonObject> entries = new ArrayList<>();
    private final AtomicLong nextId = new AtomicLong(6001);
    /** Competition answer sheets: {competitionId, userId, firstName, lastName, mobile, answers [...]}. */
    private final List<JsonObject> sheets = new ArrayList<>();
    /** Uploaded answer files: {id, userId, competitionId, questionId, name, size}. */
    private final List<JsonObject> files = new ArrayList<>();

    private QuestionsRoutes(StubServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        for (JsonElement element : data.getAsJsonArray("userQuestions")) {
            questions.add(element.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : data.getAsJsonArray("tournamentEntries")) {
            entries.add(element.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : data.getAsJsonArray("competitionEntries")) {
            sheets.add(element.getAsJsonObject().deepCopy());
        }
    }

    static void register(StubServer server) {
        QuestionsRoutes routes = new QuestionsRoutes(server, loadData());
        server.route("Question/GetReferences", (request, user) -> routes.data.getAsJsonArray("references").deepCopy());
        server.route("Question/GetFrequentQuestions", (request, user) -> routes.frequent(request));
        server.route("Question/GetQuestion", (request, user) -> routes.frequentOne(number(request, "id", -1)));
        server.userRoute("Question/GetQuestionList", routes::myQuestions);
        server.userRoute("Question/SendQuestion", routes::send);
        server.userRoute("Question/SetQuestionSeen", (request, user) -> routes.seen(request, user));
        server.userRoute("Question/DeleteQuestion", routes::delete);
        server.rawRoute("api/get_list_quizs", (request, user) -> routes.quizzes());
        server.rawRoute("api/get_detail_quizs", (request, user) -> routes.quizQuestions(request));
        server.rawRoute("api/give_answer_quiz", (request, user) -> routes.answerQuiz(request));
        server.rawRoute("api/get_list_lottery", (request, user) -> routes.winners(request));
        server.route("Quiz/GetCulturalCompetitions", routes::competitions);
        server.route("Quiz/GetSpecialCompetitions", (request, user) -> routes.competitions(request, user).get("special"));
        server.route("Quiz/GetCulturalCompetitionDetail", (request, user) -> routes.competitionDetail(number(request, "id", -1), user));
        server.userRoute("Quiz/GetQuizProfile", (request, user) -> routes.quizProfile(user));
        server.userRoute("Quiz/UploadQuizFile", routes::uploadAnswerFile);
        server.rawRoute("Quiz/SendQuizAnswer", routes::answerCompetition);
        server.route("Quiz/GetWinners", (request, user) -> routes.competitionWinners(number(request, "id", -1)));
    }

    // ---- frequent questions -----------------------------------------------------------------

    private synchronized JsonObject frequent(JsonObject request) {
        Set<Long> types = numbers(request, "types");
        types.remove(data.get("allTypesId").getAsLong());
        types.remove(0L); // no category chosen yet
        Set<Long> refs = numbers(request, "refs");
        String search = text(request, "search");
        int pageSize = (int) number(request, "pageSize", PAGE_SIZE);
        int page = (int) number(request, "pageNumber", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("frequentQuestions")) {
            JsonObject question = element.getAsJsonObject();
            if (!types.isEmpty() && !types.contains(question.get("type").getAsLong())) {
                continue;
            }
            JsonObject shown = frequentQuestion(question, refs);
            if (shown.getAsJsonArray("answers").size() == 0 || !matches(shown, search)) {
                continue;
            }
            found.add(shown);
        }
        JsonObject result = new JsonObject();
        // The categories go with the first (initial) request only; the app adds them to its list.
        result.add("categories", request.has("initial") && request.get("initial").getAsBoolean()
                ? data.getAsJsonArray("questionTypes").deepCopy() : new JsonArray());
        result.add("contents", page(found, page, pageSize > 0 ? pageSize : PAGE_SIZE));
        return result;
    }

    private JsonObject frequentOne(long id) throws StubServer.ApiError {
        for (JsonElement element : data.getAsJsonArray("frequentQuestions")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return frequentQuestion(element.getAsJsonObject(), new HashSet<>());
            }
        }
        throw new StubServer.ApiError(404, "سؤال یافت نشد");
    }

    /** A frequent question as the app reads it; refs (if any) keep only those references' answers. */
    private JsonObject frequentQuestion(JsonObject question, Set<Long> refs) {
        JsonObject shown = new JsonObject();
        shown.addProperty("id", question.get("id").getAsLong());
        shown.addProperty("question", question.get("question").getAsString());
        shown.addProperty("type", question.get("type").getAsInt());
        shown.add("type_id", type(question.get("type").getAsLong()));
        shown.addProperty("active", true);
        shown.addProperty("updateDate", question.get("updateDate").getAsLong());
        JsonArray answers = new JsonArray();
        for (JsonElement element : question.getAsJsonArray("answers")) {
            JsonObject answer = element.getAsJsonObject();
            long ref = answer.get("ref").getAsLong();
            if (!refs.isEmpty() && !refs.contains(ref)) {
                continue;
            }
            JsonObject shownAnswer = new JsonObject();
            shownAnswer.addProperty("answer", answer.get("answer").getAsString());
            JsonObject reference = reference(ref);
            if (reference != null) {
                shownAnswer.add("reference", reference);
            }
            answers.add(shownAnswer);
        }
        shown.add("answers", answers);
        return shown;
    }

    private static boolean matches(JsonObject question, String search) {
        if (search.isEmpty()) {
            return true;
        }
        if (question.get("question").getAsString().contains(search)) {
            return true;
        }
        for (JsonElement answer : question.getAsJsonArray("answers")) {
            if (answer.getAsJsonObject().get("answer").getAsString().contains(search)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject type(long id) {
        for (JsonElement element : data.getAsJsonArray("questionTypes")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private JsonObject reference(long id) {
        for (JsonElement element : data.getAsJsonArray("references")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    // ---- the user's own questions -----------------------------------------------------------

    private synchronized JsonArray myQuestions(JsonObject request, JsonObject user) {
        String userId = user.get("userId").getAsString();
        String search = text(request, "search");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject question : questions) {
            if (question.get("userId").getAsString().equals(userId)
                    && (question.get("title").getAsString().contains(search) || question.get("question").getAsString().contains(search))) {
                mine.add(question);
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        JsonArray result = new JsonArray();
        for (JsonElement element : page(mine, (int) number(request, "pageNumber", 0), (int) number(request, "pageSize", PAGE_SIZE))) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            question.remove("userId");
            result.add(question);
        }
        return result;
    }

    private synchronized JsonElement send(JsonObject request, JsonObject user) throws StubServer.ApiError {
        String title = text(request, "title").trim();
        String text = text(request, "question").trim();
        long type = number(request, "type", 0);
        if (title.isEmpty() || text.isEmpty()) {
            throw new StubServer.ApiError(400, "عنوان و متن سؤال لازم است");
        }
        JsonObject questionType = type(type);
        if (questionType == null || type == data.get("allTypesId").getAsLong()) {
            throw new StubServer.ApiError(400, "موضوع سؤال معتبر نیست");
        }
        long referenceId = request.has("reference") && request.get("reference").isJsonObject()
                ? number(request.getAsJsonObject("reference"), "id", 0) : 0;
        JsonObject reference = reference(referenceId);
        if (questionType.get("marja").getAsInt() == 1 && reference == null) {
            throw new StubServer.ApiError(400, "مرجع تقلید انتخاب نشده است");
        }
        JsonObject question = new JsonObject();
        question.addProperty("id", nextId.getAndIncrement());
        question.addProperty("userId", user.get("userId").getAsString());
        question.addProperty("title", title);
        question.addProperty("question", text);
        question.addProperty("type", type);
        question.addProperty("date", System.currentTimeMillis());
        question.addProperty("age", number(request, "age", 0));
        question.addProperty("city", text(request, "city"));
        question.addProperty("female", request.has("female") && request.get("female").getAsBoolean());
        // the app reads a reference on every question: one asked without a marja keeps the id it was sent with
        JsonObject sentReference = new JsonObject();
        sentReference.addProperty("id", referenceId);
        question.add("reference", reference != null ? reference : sentReference);
        question.addProperty("active", true);
        String answer = answerFor(type, referenceId, title + " " + text);
        question.addProperty("answered", answer != null);
        question.addProperty("seen", false);
        if (answer != null) {
            question.addProperty("answer", answer);
        }
        questions.add(question);
        return null;
    }

    /** The answer of the category's frequent question sharing most words (two at least) with the text. */
    private String answerFor(long type, long referenceId, String text) {
        Set<String> words = words(text);
        String best = null;
        int bestShared = 1;
        for (JsonElement element : data.getAsJsonArray("frequentQuestions")) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("type").getAsLong() != type) {
                continue;
            }
            Set<String> shared = words(question.get("question").getAsString());
            shared.retainAll(words);
            if (shared.size() <= bestShared) {
                continue;
            }
            String answer = null;
            for (JsonElement a : question.getAsJsonArray("answers")) {
                long ref = a.getAsJsonObject().get("ref").getAsLong();
                if (answer == null || ref == referenceId) {
                    answer = a.getAsJsonObject().get("answer").getAsString();
                }
                if (ref == referenceId) {
                    break;
                }
            }
            best = answer;
            bestShared = shared.size();
        }
        return best;
    }

    private static Set<String> words(String text) {
        Set<String> words = new HashSet<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[\\s\\p{Punct}؟،]+")) {
            if (word.length() > 2) {
                words.add(word);
            }
        }
        return words;
    }

    private synchronized JsonElement seen(JsonObject request, JsonObject user) throws StubServer.ApiError {
        own(request, user).addProperty("seen", true);
        return null;
    }

    private synchronized JsonElement delete(JsonObject request, JsonObject user) throws StubServer.ApiError {
        questions.remove(own(request, user));
        return null;
    }

    private JsonObject own(JsonObject request, JsonObject user) throws StubServer.ApiError {
        long id = number(request, "id", -1);
        for (JsonObject question : questions) {
            if (question.get("id").getAsLong() == id && question.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                return question;
            }
        }
        throw new StubServer.ApiError(404, "سؤال یافت نشد");
    }

    // ---- tournaments ------------------------------------------------------------------------

    private JsonObject quizzes() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("quizzes")) {
            JsonObject quiz = element.getAsJsonObject().deepCopy();
            quiz.remove("questions");
            quiz.addProperty("url", server.url() + "api/get_list_lottery/" + quiz.get("id").getAsString());
            list.add(quiz);
        }
        return reply(200, "", list);
    }

    private JsonObject quizQuestions(JsonObject request) {
        JsonObject quiz = quiz(pathPart(request));
        if (quiz == null) {
            return reply(100, "مسابقه یافت نشد", null);
        }
        if (quiz.get("status").getAsInt() != 1) {
            return reply(100, "این مسابقه به پایان رسیده است", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : quiz.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            question.remove("correct");
            list.add(question);
        }
        return reply(200, "", list);
    }

    private synchronized JsonObject answerQuiz(JsonObject request) throws StubServer.ApiError {
        JsonObject sheet = body(request);
        String userId = text(sheet, "userId");
        JsonObject quiz = quiz(text(sheet, "tournomentId"));
        if (quiz == null || quiz.get("status").getAsInt() != 1) {
            return reply(100, "این مسابقه پذیرای پاسخ نیست", null);
        }
        if (userId.isEmpty() || server.findUser(userId) == null) {
            return reply(401, "کاربر شناخته نشد", null);
        }
        JsonObject answers = new JsonObject();
        if (sheet.has("data") && sheet.get("data").isJsonArray()) {
            for (JsonElement element : sheet.getAsJsonArray("data")) {
                JsonObject answer = element.getAsJsonObject();
                answers.addProperty(text(answer, "questionId"), text(answer, "answerId"));
            }
        }
        entries.removeIf(entry -> entry.get("quizId").getAsString().equals(quiz.get("id").getAsString())
                && entry.get("userId").getAsString().equals(userId));
        JsonObject entry = new JsonObject();
        entry.addProperty("quizId", quiz.get("id").getAsString());
        entry.addProperty("userId", userId);
        JsonObject user = server.findUser(userId);
        entry.addProperty("name", user.has("nickName") ? user.get("nickName").getAsString() : userId);
        entry.addProperty("mobile", user.has("mobile") ? user.get("mobile").getAsString() : "");
        entry.add("answers", answers);
        entries.add(entry);
        JsonObject result = new JsonObject();
        result.addProperty("score", String.valueOf(score(quiz, answers)));
        return reply(200, "پاسخ‌های شما ثبت شد", result);
    }

    /** The sum of the scores of the questions answered with the data's correct answer. */
    static int score(JsonObject quiz, JsonObject answers) {
        int score = 0;
        for (JsonElement element : quiz.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            JsonElement answer = answers.get(question.get("id").getAsString());
            if (answer != null && answer.getAsString().equals(question.get("correct").getAsString())) {
                score += Integer.parseInt(question.get("score").getAsString());
            }
        }
        return score;
    }

    private synchronized JsonObject winners(JsonObject request) {
        JsonObject quiz = quiz(pathPart(request));
        if (quiz == null) {
            return reply(100, "مسابقه یافت نشد", null);
        }
        if (quiz.get("status").getAsInt() == 1) {
            return reply(100, "این مسابقه هنوز در حال برگزاری است", null);
        }
        JsonObject prize = quiz.getAsJsonArray("bouns").get(0).getAsJsonObject();
        int best = 0;
        for (JsonObject entry : entries) {
            if (entry.get("quizId").getAsString().equals(quiz.get("id").getAsString())) {
                best = Math.max(best, score(quiz, entry.getAsJsonObject("answers")));
            }
        }
        JsonArray list = new JsonArray();
        int prizes = Integer.parseInt(prize.get("count").getAsString());
        for (JsonObject entry : entries) {
            if (best > 0 && list.size() < prizes && entry.get("quizId").getAsString().equals(quiz.get("id").getAsString())
                    && score(quiz, entry.getAsJsonObject("answers")) == best) {
                JsonObject winner = new JsonObject();
                winner.addProperty("name", entry.get("name").getAsString());
                winner.addProperty("mobile", entry.get("mobile").getAsString());
                winner.addProperty("bouns", prize.get("title").getAsString());
                list.add(winner);
            }
        }
        if (list.size() == 0) {
            return reply(100, "برنده‌ای ثبت نشده است", null);
        }
        return reply(200, "", list);
    }

    private JsonObject quiz(String id) {
        for (JsonElement element : data.getAsJsonArray("quizzes")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject reply(int status, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /** The request body in the app's wire encoding (util.Encoder), as JSON. */
    private static JsonObject body(JsonObject request) throws StubServer.ApiError {
        try {
            JsonElement body = JsonParser.parseString(Encoder.decode(text(request, "body")));
            if (body.isJsonObject()) {
                return body.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // falls through to the error below
        }
        throw new StubServer.ApiError(400, 400, "bad body");
    }

    private static String pathPart(JsonObject request) {
        JsonArray path = request.getAsJsonArray("path");
        return path.size() > 0 ? path.get(0).getAsString() : "";
    }

    // ---- cultural competitions --------------------------------------------------------------

    private synchronized JsonObject competitions(JsonObject request, JsonObject user) {
        String search = text(request, "search");
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> special = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("competitions")) {
            JsonObject competition = element.getAsJsonObject();
            if (!competition.get("name").getAsString().contains(search)) {
                continue;
            }
            JsonObject shown = competitionFor(competition, user);
            all.add(shown);
            if (competition.get("isSpecial").getAsBoolean()) {
                special.add(shown);
            }
        }
        // sortColumn 1: most viewed first; otherwise newest first
        String key = number(request, "sortColumn", 0) == 1 ? "views" : "startDateTime";
        all.sort((a, b) -> Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong()));
        int pageSize = (int) number(request, "pageSize", PAGE_SIZE);
        JsonObject result = new JsonObject();
        result.add("all", page(all, (int) number(request, "pageNumber", 0), pageSize > 0 ? pageSize : PAGE_SIZE));
        JsonArray specialList = new JsonArray();
        special.forEach(specialList::add);
        result.add("special", specialList);
        return result;
    }

    private synchronized JsonObject competitionDetail(long id, JsonObject user) throws StubServer.ApiError {
        JsonObject competition = competition(id);
        competition.addProperty("views", competition.get("views").getAsLong() + 1);
        return competitionFor(competition, user);
    }

    /** A competition as the user sees it: whether and how well they took part; the correct answers once it has ended. */
    private JsonObject competitionFor(JsonObject competition, JsonObject user) {
        JsonObject shown = competition.deepCopy();
        shown.remove("prizes");
        boolean ended = !running(competition);
        JsonArray answerSheet = new JsonArray();
        for (JsonElement reference : shown.getAsJsonArray("references")) {
            for (JsonElement question : reference.getAsJsonObject().getAsJsonArray("questions")) {
                for (JsonElement option : question.getAsJsonObject().getAsJsonArray("answers")) {
                    JsonObject answer = option.getAsJsonObject();
                    if (ended && answer.get("is_the_answer").getAsBoolean()) {
                        JsonObject line = new JsonObject();
                        line.addProperty("question", question.getAsJsonObject().get("title").getAsString());
                        line.addProperty("answer", answer.get("title").getAsString());
                        answerSheet.add(line);
                    }
                    answer.addProperty("is_the_answer", false);
                }
            }
        }
        shown.add("answerSheet", answerSheet);
        JsonObject sheet = user == null ? null : sheet(competition.get("id").getAsLong(), user.get("userId").getAsString());
        shown.addProperty("participate", sheet != null);
        int right = sheet == null ? 0 : rightAnswers(competition, sheet);
        shown.addProperty("correctAnswers", right);
        shown.addProperty("wrongAnswers", sheet == null ? 0 : choiceQuestions(competition) - right);
        return shown;
    }

    private JsonObject quizProfile(JsonObject user) {
        JsonArray taken = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("competitions")) {
            if (sheet(element.getAsJsonObject().get("id").getAsLong(), user.get("userId").getAsString()) != null) {
                taken.add(competitionFor(element.getAsJsonObject(), user));
            }
        }
        JsonObject profile = new JsonObject();
        profile.add("quizList", taken);
        profile.addProperty("mobile", user.has("mobile") ? user.get("mobile").getAsString() : "");
        profile.addProperty("nationalCode", user.has("nationalCode") ? user.get("nationalCode").getAsString() : "");
        return profile;
    }

    private synchronized JsonObject uploadAnswerFile(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject competition = competition(number(request, "competitionId", -1));
        JsonObject question = competitionQuestion(competition, number(request, "questionId", -1));
        String name = text(request, "name");
        String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        if (question == null || question.get("type").getAsInt() < 2) {
            throw new StubServer.ApiError(400, "این سؤال پاسخ فایلی ندارد");
        }
        if (!("|" + question.get("suffix").getAsString() + "|").contains("|" + suffix + "|") || suffix.isEmpty()) {
            throw new StubServer.ApiError(400, "پسوند فایل مجاز نیست");
        }
        JsonObject file = new JsonObject();
        file.addProperty("id", nextId.getAndIncrement());
        file.addProperty("userId", user.get("userId").getAsString());
        file.addProperty("questionId", question.get("id").getAsLong());
        file.addProperty("name", name);
        file.addProperty("size", java.util.Base64.getDecoder().decode(text(request, "data")).length);
        files.add(file);
        JsonObject result = new JsonObject();
        result.addProperty("id", file.get("id").getAsLong());
        result.addProperty("position", number(request, "position", 0));
        result.addProperty("url", "files/" + file.get("id").getAsLong() + "/" + name);
        return result;
    }

    /** Takes a user's answer sheet; the reply is the app's envelope with message "success" when taken. */
    private synchronized JsonObject answerCompetition(JsonObject request, JsonObject user) throws StubServer.ApiError {
        if (user == null) {
            throw new StubServer.ApiError(401, 401, "کاربر شناخته نشد");
        }
        JsonObject sheet = body(request);
        JsonObject competition = competition(number(sheet, "quizId", -1));
        String userId = user.get("userId").getAsString();
        String refusal = null;
        if (!running(competition)) {
            refusal = "این مسابقه به پایان رسیده است";
        } else if (sheet(competition.get("id").getAsLong(), userId) != null) {
            refusal = "شما پیش‌تر در این مسابقه شرکت کرده‌اید";
        }
        JsonArray answers = sheet.has("answers") && sheet.get("answers").isJsonArray() ? sheet.getAsJsonArray("answers") : new JsonArray();
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            long fileId = number(answer, "fileId", 0);
            if (refusal == null && competitionQuestion(competition, number(answer, "questionId", -1)) == null) {
                refusal = "سؤال در این مسابقه نیست";
            } else if (refusal == null && fileId != 0 && files.stream().noneMatch(file -> file.get("id").getAsLong() == fileId
                    && file.get("userId").getAsString().equals(userId))) {
                refusal = "فایل پاسخ یافت نشد";
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("statusCode", 200);
        if (refusal != null) {
            envelope.addProperty("message", "rejected");
            envelope.addProperty("result", refusal);
            return envelope;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("competitionId", competition.get("id").getAsLong());
        entry.addProperty("userId", userId);
        entry.addProperty("firstName", user.has("nickName") ? user.get("nickName").getAsString() : userId);
        entry.addProperty("lastName", "");
        entry.addProperty("mobile", user.has("mobile") ? user.get("mobile").getAsString() : "");
        entry.add("answers", answers);
        sheets.add(entry);
        envelope.addProperty("message", "success");
        envelope.addProperty("result", "پاسخ‌های شما ثبت شد");
        return envelope;
    }

    private synchronized JsonObject competitionWinners(long id) throws StubServer.ApiError {
        JsonObject competition = competition(id);
        if (running(competition) || !competition.get("showWinners").getAsBoolean()) {
            throw new StubServer.ApiError(400, "برندگان هنوز اعلام نشده‌اند");
        }
        int best = 0;
        for (JsonObject sheet : sheets) {
            if (sheet.get("competitionId").getAsLong() == id) {
                best = Math.max(best, rightAnswers(competition, sheet));
            }
        }
        JsonArray winners = new JsonArray();
        for (JsonObject sheet : sheets) {
            if (best > 0 && sheet.get("competitionId").getAsLong() == id && rightAnswers(competition, sheet) == best) {
                JsonObject winner = new JsonObject();
                winner.addProperty("firstName", sheet.get("firstName").getAsString());
                winner.addProperty("lastName", sheet.get("lastName").getAsString());
                winner.addProperty("mobile", sheet.get("mobile").getAsString());
                winners.add(winner);
            }
        }
        JsonObject result = new JsonObject();
        result.add("winners", winners);
        result.addProperty("prizes", competition.get("prizes").getAsString());
        return result;
    }

    /** How many of the competition's choice questions the sheet answers with the right option. */
    static int rightAnswers(JsonObject competition, JsonObject sheet) {
        int right = 0;
        for (JsonElement element : sheet.getAsJsonArray("answers")) {
            JsonObject answer = element.getAsJsonObject();
            JsonObject question = competitionQuestion(competition, number(answer, "questionId", -1));
            if (question == null) {
                continue;
            }
            for (JsonElement option : question.getAsJsonArray("answers")) {
                if (option.getAsJsonObject().get("is_the_answer").getAsBoolean()
                        && option.getAsJsonObject().get("id").getAsLong() == number(answer, "answerId", 0)) {
                    right++;
                }
            }
        }
        return right;
    }

    private static int choiceQuestions(JsonObject competition) {
        int count = 0;
        for (JsonElement reference : competition.getAsJsonArray("references")) {
            for (JsonElement question : reference.getAsJsonObject().getAsJsonArray("questions")) {
                if (question.getAsJsonObject().get("type").getAsInt() == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    private static JsonObject competitionQuestion(JsonObject competition, long questionId) {
        for (JsonElement reference : competition.getAsJsonArray("references")) {
            for (JsonElement question : reference.getAsJsonObject().getAsJsonArray("questions")) {
                if (question.getAsJsonObject().get("id").getAsLong() == questionId) {
                    return question.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean running(JsonObject competition) {
        long now = System.currentTimeMillis();
        return competition.get("startDateTime").getAsLong() <= now && now < competition.get("endDateTime").getAsLong();
    }

    private JsonObject sheet(long competitionId, String userId) {
        for (JsonObject sheet : sheets) {
            if (sheet.get("competitionId").getAsLong() == competitionId && sheet.get("userId").getAsString().equals(userId)) {
                return sheet;
            }
        }
        return null;
    }

    private JsonObject competition(long id) throws StubServer.ApiError {
        for (JsonElement element : data.getAsJsonArray("competitions")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "مسابقه یافت نشد");
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, page) * size; i < list.size() && i < (Math.max(0, page) + 1) * size; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    private static Set<Long> numbers(JsonObject request, String name) {
        Set<Long> numbers = new HashSet<>();
        if (request.has(name) && request.get(name).isJsonArray()) {
            for (JsonElement element : request.getAsJsonArray(name)) {
                numbers.add(element.getAsLong());
            }
        }
        return numbers;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static long number(JsonObject object, String name, long otherwise) {
        try {
            return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsLong() : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static JsonObject loadData() {
        return StubServer.loadData("data-questions.json");
    }
}
