/*
 * Checks that LireEtEcrireOntologie.main writes data/family_out.owl as a copy of data/family.owl:
 * it removes old output, runs main with printing discarded, then reloads both files and compares
 * them as graphs.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.util.FileManager;

public class LireEtEcrireOntologieTest {
    @Test
    public void writesTheSameModelToFamilyOut() {
        File written = new File("data/family_out.owl");
        // Deleting first means the exists check below can only pass if this run wrote the file.
        written.delete();
        PrintStream out = System.out;
        System.setOut(new PrintStream(new ByteArrayOutputStream()));
        try {
            LireEtEcrireOntologie.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(written.exists());
        Model original = FileManager.get().loadModel("data/family.owl");
        Model copy = FileManager.get().loadModel("data/family_out.owl");
        // Isomorphism ignores triple order and blank node labels, so a reordered serialization
        // still passes.
        assertTrue(copy.isIsomorphicWith(original));
    }
}
