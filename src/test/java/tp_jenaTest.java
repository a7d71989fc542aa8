/*
 * Runs tp_jena.main with command-line style arguments, captures what it prints and checks the
 * text: grandparent rows appear only when a rules file is given, and short or missing-file
 * arguments print usage or not-found messages.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class tp_jenaTest {
    static final String ONTOLOGY = "data/family.owl";
    static final String QUERY = "data/family_query1.query";
    static final String RULES = "data/family.rules";

    /** Runs tp_jena's main as a user starts it and returns what it printed. */
    static String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes every println reach the buffer before toString reads it.
        System.setOut(new PrintStream(printed, true));
        try {
            tp_jena.main(args);
        } finally {
            // Restoring in finally keeps later tests printing to the console even if main throws.
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void withRulesPrintsTheDerivedGrandparents() {
        String printed = run(ONTOLOGY, QUERY, RULES);
        assertTrue(printed.contains("With reasoning"));
        // Searching only after this heading ties the Carol rows to the reasoning result; if the
        // heading is absent, indexOf gives -1 and substring throws, failing the test.
        String result = printed.substring(printed.indexOf("Result with reasoning"));
        assertTrue(result.contains("| fam:Alice | fam:Carol   |"));
        assertTrue(result.contains("| fam:Dave  | fam:Carol   |"));
    }

    @Test
    public void withoutRulesPrintsNoDerivedRows() {
        String printed = run(ONTOLOGY, QUERY);
        assertTrue(printed.contains("Without reasoning"));
        assertTrue(printed.contains("Result without reasoning"));
        assertFalse(printed.contains("fam:Carol"));
    }

    @Test
    public void errorPathsPrintUsageOrNotFound() {
        String tooFew = run(ONTOLOGY);
        assertTrue(tooFew.contains("Too few parameters"));
        assertTrue(tooFew.contains("Usage: java tp_jena ontology_file query_file [rule_file]"));
        // Each call is a separate run with exactly one missing file.
        assertTrue(run("data/none.owl", QUERY).contains("Ontology file: data/none.owl not found"));
        assertTrue(run(ONTOLOGY, "data/none.query").contains("Query file: data/none.query not found"));
        assertTrue(run(ONTOLOGY, QUERY, "data/none.rules").contains("Rule File: data/none.rules not found"));
    }
}
