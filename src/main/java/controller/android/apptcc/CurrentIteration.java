/*
 * Serves the current iteration's stories and details. Stories and iteration data come from local
 * SQLite stores, opened from the given Context on each call. Story details are built in memory
 * from the id alone.
 */
package controller.android.apptcc;

import android.content.Context;

import data.android.apptcc.IterationData;
import data.android.apptcc.StoriesData;

import java.util.List;

import model.android.apptcc.Iteration;
import model.android.apptcc.Story;

public class CurrentIteration
{


    // Recebe do ModelAPP as estórias da iteração atual solicitadas pela View
    public List<Story> getStories(Context context)
    {
        StoriesData stories = new StoriesData(context);
        return stories.getCurrentIterationStories();
    }

    // Monta as informações da estória
    public Story getStoryDetails(int idStory)
    {
        // Nothing is looked up here; for id 7 the title becomes "Estória7".
        Story historia = new Story(idStory, "Estória" + Integer.toString(idStory),
                "Essa é a descrição da estória " + Integer.toString(idStory),
                "Fulano");
        return historia;
    }

    public Iteration getIterationDetails(Context context) {
        // Returns null until a sync has stored an iteration row.
        IterationData data = new IterationData(context);
        return data.getCurrentIterationData();
    }

}
