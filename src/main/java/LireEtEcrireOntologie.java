/*
 * Loads an RDF/XML ontology into an in-memory Jena model, prints it to standard output, then
 * writes the same model to a second file.
 */
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.util.FileManager;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class LireEtEcrireOntologie {
    static final String inputFileName = "file:data/family.owl";

    public static void main(String[] args) {

        Model model = ModelFactory.createDefaultModel();
        // open the file
        InputStream in = FileManager.get().open(inputFileName);
        // FileManager returns null instead of throwing when the file is missing, so this check
        // stops the run before reading a null stream.
        if (in == null) {
            throw new IllegalArgumentException("File: " + inputFileName + " not found");
        }

        // read the RDF/XML file
        model.read(in, "");

        // write in stdout
        model.write(System.out);

        // write in ontologie file
        try {
            // Creates or overwrites the output file; with no language argument, model.write emits
            // RDF/XML.
            FileWriter write = new FileWriter("data/family_out.owl");
            model.write(write);
            write.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
