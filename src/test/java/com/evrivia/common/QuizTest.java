/*
 * Loads each quiz topic class by name from the quizGame package and calls createDatabase, then
 * openDatabase. It reads the six columns through read<Column>(int) methods found by reflection. It
 * checks that the first five questions have text and an answer among their four options, that an
 * id with no row reads as empty strings, and one known maths question.
 */
package com.evrivia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evrivia.game.quizGame.maths;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J41: the quiz helpers copy assets/<topic>.db into the app's databases folder and read questions from it. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private static final String[] TOPICS = {"capitals", "computer", "currency", "english", "inventions", "maths", "science", "sports"};
    /**
     * The app's databases folder on the test filesystem. Emptying it of topic files before each
     * test means no test starts with a quiz already copied.
     */
    private static final File DATABASES = new File("/data/data/com.evrivia/databases");
    private final Context app = RuntimeEnvironment.getApplication();

    /** The folder as a device has it for the installed app, without any copied quiz yet. */
    @Before
    public void freshDevice() {
        // mkdirs does nothing when the folder exists and delete ignores missing files, so this
        // step needs no checks before repeating.
        DATABASES.mkdirs();
        for (String topic : TOPICS) {
            new File(DATABASES, topic + ".db").delete();
        }
    }

    @Test
    public void everyTopicServesQuestionsWhoseAnswerIsAnOption() throws Exception {
        for (String topic : TOPICS) {
            Object quiz = open(topic);
            for (int id = 1; id <= 5; id++) {
                assertTrue(topic + id, read(quiz, "Question", id).length() > 0);
                String[] options = {read(quiz, "OptionA", id), read(quiz, "OptionB", id), read(quiz, "OptionC", id), read(quiz, "OptionD", id)};
                assertTrue(topic + id, Arrays.asList(options).contains(read(quiz, "Answer", id)));
            }
        }
        // The maths class is opened directly, without createDatabase, because the loop above
        // already copied maths.db during this test.
        maths maths = new maths(app);
        maths.openDatabase();
        assertEquals("What is 7 x 8?", maths.readQuestion(1));
        assertEquals("56", maths.readAnswer(1));
    }

    @Test
    public void anUnknownQuestionIdReadsEmpty() throws Exception {
        for (String topic : TOPICS) {
            Object quiz = open(topic);
            for (String column : new String[] {"Question", "OptionA", "OptionB", "OptionC", "OptionD", "Answer"}) {
                // Id 99 has no row, and every reader for every topic must return "" for it, not
                // null or an exception.
                assertEquals(topic + column, "", read(quiz, column, 99));
            }
        }
    }

    private Object open(String topic) throws Exception {
        // Reflection requires a public constructor taking Context and public no-argument
        // createDatabase and openDatabase methods; creating before opening is the order used.
        Object quiz = Class.forName("com.evrivia.game.quizGame." + topic).getConstructor(Context.class).newInstance(app);
        quiz.getClass().getMethod("createDatabase").invoke(quiz);
        quiz.getClass().getMethod("openDatabase").invoke(quiz);
        return quiz;
    }

    private static String read(Object quiz, String column, int id) throws Exception {
        // The name is built from the column, so "OptionA" finds readOptionA(int); its result is
        // cast to String.
        Method method = quiz.getClass().getMethod("read" + column, int.class);
        return (String) method.invoke(quiz, id);
    }
}
