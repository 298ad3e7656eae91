/*
 * Runs the bot's NLP sample tests from a hotkey and holds the comparison logic the test runner
 * calls back into. execute reads semicolon-separated options, picks the samples.xml files to test
 * and passes them to NlpTestRunner. The runner reaches createTest, logMessage and jsonToString
 * through the static bridges at the end of the class. createTest checks the actual response's
 * intent against the expected one, then compares parameters and common keys through
 * compareObjectKeys and compareValues, which call each other for nested values. The two static XML
 * parsers build the TestParams and BitMaskSpec settings, and logging needs the logger that execute
 * creates.
 */
package feature.bot;

import feature.bot.nlp.BotIntent;
import feature.bot.nlp.NlpInput;
import feature.fyi.lib.StringHelper;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import jclient.ClientApp;

import pelbetec.privatehk.PrivateHotkeyAction;

import jutils.ListUtils;
import jutils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Hotkey Action for running the NLP sample tests: the actual responses of the sample inputs are
 * compared with the expected ones and the differences are reported.
 */
public class BotNLPTestsHotkeyAction extends PrivateHotkeyAction
{
   /**
    * The kind of a test file, named by its testType parameter.
    */
   public enum TestType implements EnumParser
   {
      /**
       * Only constant, and the default when a testType value matches no key.
       */
      NLP("nlp");

      private final String m_key;

      TestType(String key)
      {
         m_key = key;
      }

      /**
       * Returns the text that EnumParser.parse matches against a testType value.
       */
      @Override
      public String key()
      {
         return m_key;
      }
   }

   /**
    * Relative path, so it is resolved against the working directory; getTestDirectory returns the
    * same path.
    */
   private static final String TEST_SAMPLE_DIR = "test/source/java/feature/" +
      "bot/";
   private static final String SAMPLES_FILE_NAME = "samples.xml";
   private static final String ARROW_SEPARATOR = " > ";
   private static final String REPORT_PARAMETERS_TAG = "reportParameters";
   private static final String REQUEST_PARAMETERS_TAG = "requestParameters";
   private static final String COMMON_KEYS_TAG = "commonKeysToCheck";
   private static final String KEYS_TO_IGNORE_TAG = "keysToIgnore";
   private static final String IGNORE_CASE_TAG = "ignoreCase";
   private static final String TEST_TYPE_TAG = "testType";
   private static final String FLAGS_TAG = "flags";
   /**
    * Option prefixes that execute recognises in the semicolon-separated hotkey argument.
    */
   private static final String DIR_PREFIX = "dir:";
   private static final String FILE_PREFIX = "file:";
   private static final String FORMAT_PREFIX = "format:";
   private static final String OUTPUT_PREFIX = "output:";
   private static final String VR_PREFIX = "vr:";
   private static final String LIST_SEPARATOR = ",";

   private static final String CONDENSED_FORMAT = "condensed";
   private static final String CLEANSE_FLAG = "cleanse";

   /**
    * Assigned only in execute, so logMessage and logError need execute to have reached that point
    * first.
    */
   private ReportLogger logger;

   /**
    * Utility method for listing the sample inputs of the default test directory and reporting
    * duplicated inputs.
    *
    * @param args unused
    * @throws FileNotFoundException if a sample file cannot be found
    */
   public static void main(String[] args) throws FileNotFoundException
   {
      // Keyed by NlpInput, so duplicate detection depends on NlpInput's equals and hashCode, not
      // on the trimmed text that is printed.
      Map<NlpInput, File> inputs = new HashMap<NlpInput, File>();
      for (File file : new File(TEST_SAMPLE_DIR).listFiles())
      {
         if (file.getAbsolutePath().endsWith(SAMPLES_FILE_NAME))
         {
            for (NlpInput input : BotSupport.loadRequests(file).getRequests().keySet())
            {
               String result = input.getText().trim();
               // A non-null file means an earlier samples file already supplied an equal input.
               File lastFile = inputs.get(input);
               if (lastFile != null)
               {
                  System.out.println("----- duplicated input [" + result + "] in " + file.getName
                     () + "; added via other test file [" + lastFile.getName() + "]");
               }
               // Overwrites the earlier file, so a third copy is reported against the second file,
               // not the first.
               inputs.put(input, file);
               System.out.println(result);
            }
         }
      }
   }

   /**
    * Constructor for instantiating the action.
    *
    * @param pDescription the description for the action
    */
   public BotNLPTestsHotkeyAction(final String pDescription)
   {
      super(pDescription);
   }

   /**
    * Method for running the test.
    *
    * @param pApp       the client application
    * @param pComponent the component
    */
   @Override
   public void execute(final ClientApp pApp, final Component pComponent)
   {
      try
      {
         File sampleDir = new File(getTestDirectory());
         // A null or blank argument becomes null below, which leaves every option at its default.
         String parameters = getArgument();
         if (parameters != null)
         {
            parameters = parameters.trim();
            if (!StringUtils.isEmpty(parameters))
            {
               parameters = parameters.trim();
            }
            else
            {
               parameters = null;
            }
         }
         String commandLineArgs = parameters;
         String format = null;
         String sampleFile = null;
         String outputFile = null;
         boolean vrTest = false;
         if (commandLineArgs != null)
         {
            // Each piece is matched by prefix, and a later piece with the same prefix replaces an
            // earlier one. For example "dir:/x;file:quote" sets both the directory and the name
            // filter.
            List<String> args = StringUtils.split(commandLineArgs, ";", true);
            for (String arg : args)
            {
               if (StringUtils.startsWith(arg, DIR_PREFIX))
               {
                  sampleDir = new File(arg.substring(DIR_PREFIX.length()));
               }
               else if (StringUtils.startsWith(arg, FILE_PREFIX))
               {
                  sampleFile = arg.substring(FILE_PREFIX.length());
               }
               else if (StringUtils.startsWith(arg, FORMAT_PREFIX))
               {
                  format = arg.substring(FORMAT_PREFIX.length());
               }
               else if (StringUtils.startsWith(arg, OUTPUT_PREFIX))
               {
                  outputFile = arg.substring(OUTPUT_PREFIX.length());
               }
               else if (StringUtils.startsWith(arg, VR_PREFIX))
               {
                  // Only the prefix is checked, so "vr:" with any value, or none, turns on VR
                  // mode.
                  vrTest = true;
               }
            }
         }
         // Created before the directory check so that the messages below have a logger to write
         // to.
         logger = new ReportLogger(getOutput());
         logger.logUsage("Usage: [format:condensed;intent:account|trades|quote|order|chart|change;" +
            "file:name or partial name of test file in default test dir;dir:full path " +
            "to directory containing NLP request-response sample files]");
         if (!sampleDir.exists())
         {
            logMessage("Directory: " + sampleDir.getAbsolutePath() + " does not exist");
            return;
         }
         // Candidates must end in samples.xml. A file: value keeps only names containing it as a
         // substring, and names containing "cleanse" pass only in VR mode.
         File[] filesToProcess = sampleDir.listFiles();
         List<File> filteredFiles = new ArrayList<File>();
         for (File file : filesToProcess)
         {
            String fileName = file.getName();
            if (fileName.endsWith(SAMPLES_FILE_NAME))
            {
               boolean process = true;
               if (StringUtils.isNotEmpty(sampleFile))
               {
                  process = fileName.contains(sampleFile);
               }
               // Cleanse samples are only tested in VR mode
               if (process && (vrTest || !fileName.contains(CLEANSE_FLAG)))
               {
                  filteredFiles.add(file);
               }
            }
         }
         // Stops without starting the runner when the filters leave nothing.
         if (filteredFiles.size() == 0)
         {
            logMessage("No files to test with");
            return;
         }

         // The format and output options are used only by the runner; vrTest matters only for the
         // file filter above.
         NlpTestRunner.startRunner(new NlpTestRunner(this, filteredFiles, format, outputFile));
      }
      catch (Exception e)
      {
         // Any failure while preparing is logged and its message is printed to the action's output
         // instead of being thrown.
         StringUtils.logException(e);
         getOutput().print(e.getMessage());
      }
   }

   /**
    * Builds one test case from result1 (actual) and result2 (expected). The first failing stage,
    * which is a missing actual intent, a missing expected intent or differing intents, marks the
    * case and returns it early. Otherwise the intent's parameters object and the configured common
    * keys are compared.
    */
   private NlpTestCase createTest(TestSource source, JSONObject result1,
                                  JSONObject result2, TestParams reportParameters)
   {
      NlpTestCase result = new NlpTestCase(this);
      result.source = source;

      // Top level comparison
      result.actualResponse = result1;
      result.expectedResponse = result2;
      String value1;
      try
      {
         // Throws when the actual response has no string intent, so the case is marked missing and
         // nothing else is checked.
         value1 = result1.getString("intent");
      }
      catch (JSONException e)
      {
         NlpTestCase.markMissing(result, true);
         return result;
      }

      NlpTestCase.setIntent(result, value1);
      String value2;
      try
      {
         value2 = result2.getString("intent");
      }
      catch (JSONException e)
      {
         NlpTestCase.markMissingExpected(result, true);
         return result;
      }

      // The expected intent is stored only on a mismatch, so the report can show both values.
      if (!StringUtils.nullSafeEquals(value1, value2))
      {
         NlpTestCase.markMismatch(result, true);
         NlpTestCase.setExpectedIntent(result, value2);
         return result;
      }

      // Intents match, compare the details
      BotIntent mismatchedIntent = BotIntent.getByTag(value1);
      KeyPath currentPath = new KeyPath("intent:" + value1);

      // Check the parameters
      String parametersNode = mismatchedIntent.parametersTag();
      // When the actual response has no parameters object, the expected parameters are not checked
      // at all.
      if (result1.has(parametersNode)) // Some parameters is specified
      {
         KeyPath parameterPath = new KeyPath(currentPath, parametersNode, null);
         JSONObject parameters1 = null;
         try
         {
            parameters1 = result1.getJSONObject(parametersNode);
         }
         catch (JSONException e)
         {
            // If actual parameters is not an object, parameters1 stays null and the comparison
            // below is skipped, although the expected side is still fetched.
            result.addError(parameterPath);
         }

         JSONObject parameters2 = null;
         try
         {
            parameters2 = result2.getJSONObject(parametersNode);
         }
         catch (JSONException e)
         {
            // The expected response lacks the parameters object, so the actual one is attached to
            // the error.
            result.addError(parameterPath, parameters1, reportParameters);
         }
         if (parameters1 != null && parameters2 != null)
         {
            compareObjectKeys(parameterPath, parameters1, parameters2, result,
               reportParameters);
            // Every non-ignored leaf of the expected parameters is then also reported, including
            // keys already compared above.
            reportUncheckedKeys(parameterPath, parameters2, result, reportParameters);
         }
      }

      // Compare the common values
      for (String field : TestParams.getCommonKeys(reportParameters))
      {
         // A common key is compared only when the actual response has it; if only the expected
         // side has it, nothing is reported.
         if (result1.has(field))
         {
            KeyPath fieldPath = new KeyPath(currentPath, field, null);
            Object val1 = null;
            try
            {
               val1 = result1.get(field);
            }
            catch (JSONException e)
            {
               result.addError(fieldPath);
            }
            Object val2 = null;
            try
            {
               val2 = result2.get(field);
            }
            catch (JSONException e)
            {
               result.addError(fieldPath, val1, reportParameters);
            }

            // A failed lookup has already been recorded above, so nothing is compared.
            if (val1 == null || val2 == null)
            {
               continue;
            }

            compareValues(fieldPath, val1, val2, result, reportParameters);
         }
      }
      return result;
   }

   protected void compareValues(KeyPath currentPath, Object val1, Object val2,
                                NlpTestCase result, TestParams reportParameters)
   {
      // Compares two values at currentPath and records a mismatch on result. An empty array on
      // either side is recorded as an error, and a one-element array is unwrapped and compared as
      // its element. Two objects are compared key by key; anything else is compared as sorted,
      // joined string lists.
      if (val1 == null || val2 == null)
      {
         return;
      }

      boolean objectArray1 = false;
      boolean objectArray2 = false;
      boolean isArray1 = val1 instanceof JSONArray;
      if (isArray1)
      {
         JSONArray jsonArray1 = (JSONArray) val1;
         if (jsonArray1.length() == 0)
         {
            // Returns early, so val2 is never examined and no mismatch is added.
            result.addError(currentPath); // Empty value found
            return;
         }
         // For example ["AAPL"] against "AAPL" ends up comparing the two strings directly.
         if (jsonArray1.length() == 1)
         {
            // A single element is compared as the element itself
            try
            {
               val1 = jsonArray1.get(0);
            }
            catch (JSONException e)
            {
               logError("Unexpected error in getting object from JSONArray", e);
            }
         }
         else
         {
            try
            {
               // Only the first element decides whether a longer array counts as an array of
               // objects; the flag is compared later.
               objectArray1 = jsonArray1.get(0) instanceof JSONObject;
            }
            catch (JSONException e)
            {
               logError("Unexpected error in getting object from JSONArray", e);
            }
         }
      }
      boolean isArray2 = val2 instanceof JSONArray;
      if (isArray2)
      {
         JSONArray jsonArray2 = (JSONArray) val2;
         if (jsonArray2.length() == 0)
         {
            // Unlike the actual side, the actual value is attached to this error.
            result.addError(currentPath, val1, reportParameters); // Empty value found
            return;
         }
         if (jsonArray2.length() == 1)
         {
            try
            {
               val2 = jsonArray2.get(0);
            }
            catch (JSONException e)
            {
               logError("Unexpected error in getting object from JSONArray", e);
               return;
            }
         }
         else
         {
            try
            {
               objectArray2 = jsonArray2.get(0) instanceof JSONObject;
            }
            catch (JSONException e)
            {
               logError("Unexpected error in getting object from JSONArray", e);
            }
         }
      }

      // Only here does comparison go back into compareObjectKeys, so nested objects are compared
      // key by key.
      boolean isObject1 = val1 instanceof JSONObject;
      boolean isObject2 = val2 instanceof JSONObject;
      if (isObject1 && isObject2)
      {
         compareObjectKeys(currentPath, (JSONObject) val1, (JSONObject) val2, result,
            reportParameters);
         return;
      }

      // components come from the actual value and tickers1 from the expected one. Both are sorted,
      // so element order does not matter.
      List<String> components = convertToStrings(val1);
      List<String> tickers1 = convertToStrings(val2);
      String fieldValue1 = ListUtils.join(components, ",");
      String value = ListUtils.join(tickers1, ",");
      // Compares case-insensitively when every actual element is present exactly in the expected
      // list, or when the key is listed in ignoreCase; otherwise the joined strings must match
      // exactly. For example, actual ["B","A"] against expected ["a","b"] gives "A,B" vs "a,b": a
      // match only if the key ignores case. Actual ["A"] against expected ["A","C"] fails because
      // "A" differs from "A,C".
      boolean matched = (tickers1.containsAll(components) || reportParameters.isIgnoreCase(
         KeyPath.getName(currentPath))) ?
         StringUtils.equalsIgnoreCase(fieldValue1, value) :
         StringUtils.nullSafeEquals(fieldValue1, value);
      // Also a mismatch when exactly one side is an object, or when one side is an object array
      // and the other is not, even if the strings agree.
      if (isObject1 || isObject2 || objectArray1 != objectArray2 || !matched)
      {
         result.addMismatch(new MismatchReport(currentPath, fieldValue1, value, null));
      }
   }

   /**
    * Walks every non-ignored key of values, going into nested objects. Each non-object leaf is
    * added as an error together with its string form. Arrays count as leaves.
    */
   private void reportUncheckedKeys(KeyPath currentPath, JSONObject values,
                                    NlpTestCase result, TestParams reportParameters)
   {
      Iterator keyIter = values.keys();
      while (keyIter.hasNext())
      {
         String key = (String) keyIter.next();
         if (!reportParameters.isIgnored(key))
         {
            KeyPath keyPath = new KeyPath(currentPath, key, null);
            Object val;
            try
            {
               val = values.get(key);
            }
            catch (JSONException e)
            {
               logError("Unexpected JSON error in reportUncheckedKeys", e);
               continue;
            }
            if (val instanceof JSONObject)
            {
               reportUncheckedKeys(keyPath, (JSONObject) val, result, reportParameters);
            }
            else
            {
               result.addError(keyPath, convertToStrings(val));
            }
         }
      }
   }

   /**
    * Visits only the keys of values1 (the actual side), so keys present only in values2 are not
    * seen here. Each visited path is registered as a child before its value is looked up.
    */
   private void compareObjectKeys(KeyPath currentPath, JSONObject values1,
                                  JSONObject values2, NlpTestCase result,
                                  TestParams reportParameters)
   {
      Iterator keyIter = values1.keys();
      while (keyIter.hasNext())
      {
         String key = (String) keyIter.next();
         if (!reportParameters.isIgnored(key))
         {
            KeyPath keyPath = new KeyPath(currentPath, key, null);
            result.addChild(keyPath);
            Object val1 = null;
            try
            {
               val1 = values1.get(key);
            }
            catch (JSONException e)
            {
               result.addError(keyPath);
            }

            Object val2 = null;
            try
            {
               val2 = values2.get(key);
            }
            catch (JSONException e)
            {
               // The key exists on the actual side but not on the expected side, so the actual
               // value goes into the error.
               result.addError(keyPath, val1, reportParameters);
            }
            if (val1 == null || val2 == null)
            {
               // Either failure has already been recorded, so no value comparison follows.
               continue;
            }

            // Recurse into the value
            compareValues(keyPath, val1, val2, result, reportParameters);
         }
      }
   }

   /**
    * Turns a JSON value into a sorted list of escaped strings. Arrays are flattened at every
    * depth, objects become their JSON text, and other values use String.valueOf. For example
    * [["b","a"],"c"] gives ["a","b","c"], and null gives an empty list.
    */
   protected List<String> convertToStrings(Object value)
   {
      List<String> components = new ArrayList<String>();
      if (value == null)
      {
         return components;
      }
      boolean valString = value instanceof JSONArray;
      if (valString)
      {
         JSONArray jsonArray = (JSONArray) value;
         for (int i = 0; i < jsonArray.length(); i++)
         {
            try
            {
               components.addAll(convertToStrings(jsonArray.get(i)));
            }
            catch (JSONException e)
            {
               // A failing element is logged and left out, so the rest of the array is still
               // converted.
               logError("Unexpected error in convertToString for JSONArray: " +
                  String.valueOf(value), e);
            }
         }
      }
      else
      {
         valString = value instanceof JSONObject;
         if (valString)
         {
            // Nested objects are compared as a whole
            components.add(StringHelper.escapeUnicode(value.toString()));
         }
         else
         {
            components.add(StringHelper.escapeUnicode(String.valueOf(value)));
         }
      }
      // Sorting makes comparisons independent of array order, and compareValues depends on this.
      Collections.sort(components);
      return components;
   }

   /**
    * Returns an empty string for null, otherwise the JSON text with unicode escaped the same way
    * as the compared values.
    */
   String jsonToString(JSONObject json)
   {
      if (json == null)
      {
         return "";
      }
      return StringHelper.escapeUnicode(json.toString());
   }

   void logMessage(String message)
   {
      logger.logMessage(message);
   }

   /**
    * The message goes to the report, while the stack trace goes through StringUtils and not into
    * the report.
    */
   private void logError(String message, Throwable t)
   {
      logger.logMessage(message);
      StringUtils.logStackTrace(t);
   }

   /**
    * Default sample directory, which the dir: option replaces.
    */
   private String getTestDirectory()
   {
      return "test/source/java/feature/" + "bot/";
   }

   /**
    * Reads the first reportParameters element of an XML stream into a TestParams. Values of
    * keysToIgnore, ignoreCase and commonKeysToCheck are split on ";" and appended. A parse failure
    * is printed and returns whatever was filled so far.
    */
   public static TestParams parseReportParameters(InputStream in)
   {
      TestParams result = new TestParams();
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      try
      {
         // External entities are not resolved
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
            false);
         // Only the first matching element is used; any later reportParameters elements are
         // ignored.
         NodeList nodes = factory.newDocumentBuilder().parse(in).getElementsByTagName
            (REPORT_PARAMETERS_TAG);
         if (nodes != null && nodes.getLength() > 0)
         {
            NodeList parameters = nodes.item(0).getChildNodes();
            for (int i = 0; i < parameters.getLength(); i++)
            {
               String nodeName = parameters.item(i).getNodeName();
               Node paramValue = parameters.item(i).getFirstChild();
               // Whitespace text between child elements has no child node, so it is skipped here.
               if (paramValue != null)
               {
                  String nodeValue = paramValue.getNodeValue();
                  if (!StringUtils.isEmpty(nodeValue))
                  {
                     // For example "<keysToIgnore> id;time </keysToIgnore>" is trimmed and
                     // appended as "id" and "time".
                     List<String> paramValues = StringUtils.split(nodeValue.trim(), ";",
                        true);
                     if (KEYS_TO_IGNORE_TAG.equals(nodeName))
                     {
                        TestParams.getKeysToIgnore(result).addAll(paramValues);
                     }
                     else if (IGNORE_CASE_TAG.equals(nodeName))
                     {
                        TestParams.getIgnoreCaseKeys(result).addAll(paramValues);
                     }
                     else if (COMMON_KEYS_TAG.equals(nodeName))
                     {
                        TestParams.getCommonKeys(result).addAll(paramValues);
                     }
                     else if (TEST_TYPE_TAG.equals(nodeName))
                     {
                        // The untrimmed text is passed on, and NLP is given as the default.
                        TestParams.setTestType(result, EnumParser.parse(nodeValue,
                           TestType.values(),
                           TestType.NLP));
                     }
                  }
               }
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return result;
   }

   /**
    * Reads the flags entry of the first requestParameters element into included and excluded
    * integer flags. A missing element or a parse failure returns the flags gathered so far.
    */
   public static BitMaskSpec parseRequestParameters(InputStream in)
   {
      BitMaskSpec flags = new BitMaskSpec();
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      try
      {
         // External entities are not resolved
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
            false);
         NodeList nodes = factory.newDocumentBuilder().parse(in).getElementsByTagName
            (REQUEST_PARAMETERS_TAG);
         if (nodes != null)
         {
            if (nodes.getLength() == 0)
            {
               return flags;
            }
            NodeList parameters = nodes.item(0).getChildNodes();
            for (int i = 0; i < parameters.getLength(); i++)
            {
               String nodeName = parameters.item(i).getNodeName();
               Node paramValue = parameters.item(i).getFirstChild();
               if (paramValue != null)
               {
                  String nodeValue = paramValue.getNodeValue();
                  if (!StringUtils.isEmpty(nodeValue))
                  {
                     List<String> paramValues = StringUtils.split(nodeValue.trim(), ";",
                        true);
                     if (FLAGS_TAG.equals(nodeName))
                     {
                        // For example "1;-2;+3" includes 1 and 3 and excludes 2.
                        for (String flagsEntry : paramValues)
                        {
                           try
                           {
                              flagsEntry = flagsEntry.trim();
                              boolean include = true;
                              if (flagsEntry.startsWith("-"))
                              {
                                 flagsEntry = flagsEntry.substring(1);
                                 include = false;
                              }
                              else if (flagsEntry.startsWith("+"))
                              {
                                 flagsEntry = flagsEntry.substring(1);
                              }
                              // A non-numeric entry throws here and is printed, and only that
                              // entry is skipped.
                              int flag = Integer.parseInt(flagsEntry);
                              if (include)
                              {
                                 flags.getIncluded().add(flag);
                              }
                              else
                              {
                                 flags.getExcluded().add(flag);
                              }
                           }
                           catch (Exception e)
                           {
                              e.printStackTrace();
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return flags;
   }

   /**
    * Static bridges that let the runner reach this action's instance methods, including the
    * private createTest.
    */
   static NlpTestCase createComparison(BotNLPTestsHotkeyAction action, TestSource source,
                                       JSONObject result1, JSONObject result2,
                                       TestParams reportParameters)
   {
      return action.createTest(source, result1, result2, reportParameters);
   }

   static void logMessage(BotNLPTestsHotkeyAction action, String message)
   {
      action.logMessage(message);
   }

   static String jsonToString(BotNLPTestsHotkeyAction action, JSONObject json)
   {
      return action.jsonToString(json);
   }
}
