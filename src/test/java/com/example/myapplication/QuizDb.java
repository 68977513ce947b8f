package com.example.myapplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.rules.ExternalResource;

/**
 * Runs the database stand-in, stubs/server.js, on this machine for a test class: the build makes
 * its certificate and points quiz-db.example at this machine (pom.xml, surefire's settings).
 */
public class QuizDb extends ExternalResource {

    private final String rules;
    private Process node;

    /** @param rules security rules for the stand-in, as JSON, or null for none */
    public QuizDb(String rules) {
        this.rules = rules;
    }

    @Override
    protected void before() throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList("node", "stubs/server.js",
                System.getProperty("quiz-db.keystore"), System.getProperty("javax.net.ssl.trustStorePassword")));
        if (rules != null) {
            command.add(rules);
        }
        node = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(node.getInputStream()));
        StringBuilder said = new StringBuilder();
        for (String line = output.readLine(); !"listening".equals(line); line = output.readLine()) {
            if (line == null) {
                throw new IllegalStateException("The database stand-in did not start:\n" + said);
            }
            said.append(line).append('\n');
        }
    }

    @Override
    protected void after() {
        node.destroy();
        try {
            node.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
