/*
 * Starts the level list and the medal list as a newly signed-up, logged-in user and checks the
 * texts they show once loaded.
 */
package br.com.lorbelor.old.notifications;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.LevelActivity;
import br.com.lorbelor.MedalActivity;
import br.com.lorbelor.testing.Screen;

/** The levels of the game and the user's medals, as the stand-in server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class LevelsAndMedalsTest {
    @Before
    public void setUp() {
        OldUsers.logIn(OldUsers.signUp("Ana"));
    }

    @Test
    public void levelsListed() {
        Activity levels = Screen.start(new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class));
        // Waiting for one name from the server's data shows that the list has arrived. The texts
        // are then read once and checked together, and the whole list is printed if the check
        // fails.
        Screen.waitUntil(() -> Screen.texts(levels).contains("Veterano"));
        List<String> texts = Screen.texts(levels);
        assertTrue(texts.toString(), texts.containsAll(List.of("Nível 1", "Iniciante", "Nível 2", "Carona", "Nível 3", "Parceiro", "Nível 4")));
    }

    @Test
    public void medalsListed() {
        Activity medals = Screen.start(new Intent(RuntimeEnvironment.getApplication(), MedalActivity.class));
        // Medal names, their descriptions, "Bronze" and "z$10" must all be among the shown texts.
        Screen.waitUntil(() -> Screen.texts(medals).contains("Em grupo"));
        List<String> texts = Screen.texts(medals);
        assertTrue(texts.toString(), texts.containsAll(List.of("Primeira carona", "Fazer uma carona", "Amigável", "Bronze", "z$10")));
    }
}
