import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.query.ResultSetFormatter;
import com.hp.hpl.jena.rdf.model.InfModel;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.reasoner.rulesys.GenericRuleReasoner;
import com.hp.hpl.jena.reasoner.rulesys.Rule;
import com.hp.hpl.jena.util.FileManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Runs one SPARQL SELECT query over an ontology file. Arguments: ontology file, query file, and an
 * optional rule file that switches on rule-based reasoning.
 */
public class tp_jena {
    static final String USAGE = "Usage:TP jena";
    static final String MSG_TOO_FEW_ARGUMENTS = "too few arguments";
    static final String MSG_TOO_MANY_ARGUMENTS = "too many arguments";
    static final int ERROR_CODE_BAD_ARGUMENTS = 1;
    public static String inputDataFileName = "data/family.owl";
    public static String inputRuleFileName = "data/family.rules";
    public static String inputQueryFileName = "data/family_query1.query";
    public static boolean bReason = true;

    /**
     * Returns the whole file as text. On an IOException the trace is printed and whatever was read
     * so far is returned, possibly an empty string.
     */
    public static String getContents(File aFile) {
        //...checks on aFile are elided
        StringBuilder contents = new StringBuilder();

        try {
            //use buffering, reading one line at a time
            //FileReader always assumes default encoding is OK!
            BufferedReader input = new BufferedReader(new FileReader(aFile));
            try {
                String line = null; //not declared within while loop
                        /*
                        * readLine is a bit quirky :
                        * it returns the content of a line MINUS the newline.
                        * it returns null only for the END of the stream.
                        * it returns an empty String if two newlines appear in a row.
                        */
                while ((line = input.readLine()) != null) {
                    contents.append(line);
                    // Every line, the last included, gets the platform separator: lines "a" and
                    // "b" give "a" + sep + "b" + sep.
                    contents.append(System.getProperty("line.separator"));
                }
            } finally {
                input.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return contents.toString();
    }


    public static void main(String[] args) {

        // create an empty model
        Model model = ModelFactory.createDefaultModel();
        // check if right number of parameters
        if (args.length < 2) {
            System.out.println("Too few parameters");
            System.out.println("Usage: java tp_jena ontology_file query_file [rule_file]");
            System.out.println("For example: java -jar tp_jena.jar family.owl family.query family.rule");
            return;
        }
        // check in which mode
        bReason = false;
        inputDataFileName = args[0];
        inputQueryFileName = args[1];
        if (args.length == 3) {
            System.out.println("With reasoning");
            bReason = true;
            inputRuleFileName = args[2];
        } else if (args.length == 2) {
            System.out.println("Without reasoning");
        }
        // load ontology
        // open the file
        InputStream in = FileManager.get().open(inputDataFileName);
        if (in == null) {
            System.out.println("Ontology file: " + inputDataFileName + " not found");
            return;
        }

        // read the RDF/XML file
        model.read(in, "");
        try {
            // A failed close ends the program without any message.
            in.close();
        } catch (IOException e) {
            return;
        }

        // open the query file
        File queryFile;
        queryFile = new File(inputQueryFileName);

        in = FileManager.get().open(inputQueryFileName);
        if (in == null) {
            System.out.println("Query file: " + inputQueryFileName + " not found");
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            return;
        }

        String queryString = getContents(queryFile);
        System.out.println("Query: ");
        System.out.println(queryString);
        // An invalid query text makes this throw a parse exception.
        Query query = QueryFactory.create(queryString);

        QueryExecution qe = QueryExecutionFactory.create(query, model);
        ResultSet results = qe.execSelect();

        // output
        if (!bReason) {
            System.out.println("Result without reasoning");
            ResultSetFormatter.out(System.out, results, query);
            qe.close();
        }
        // with reasoning
        if (bReason) {
            qe.close();
            in = FileManager.get().open(inputRuleFileName);
            if (in == null) {
                System.out.println("Rule File: " + inputRuleFileName + " not found");
                return;
            }
            try {
                in.close();
            } catch (IOException e) {
                return;
            }

            List rules = Rule.rulesFromURL(inputRuleFileName);
            GenericRuleReasoner reasoner = new GenericRuleReasoner(rules);
            // Records how each inferred triple was derived, at a memory cost.
            reasoner.setDerivationLogging(true);

            // apply the reasoner to generate the inferences
            InfModel inf = ModelFactory.createInfModel(reasoner, model);

            // and then create and execute a query execution
            qe = QueryExecutionFactory.create(query, inf);
            results = qe.execSelect();

            // now output
            System.out.println("Result with reasoning");
            ResultSetFormatter.out(System.out, results, query);
            qe.close();

        }
    }
}
