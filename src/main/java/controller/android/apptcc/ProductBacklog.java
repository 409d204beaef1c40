package controller.android.apptcc;

import android.content.Context;

import communication.android.apptcc.TinyPM;

import data.android.apptcc.StoriesData;

import java.util.List;

import model.android.apptcc.Story;

public class ProductBacklog
{
    // Recebe da ModelAPP todas as estórias cadastradas no servidor e solicitadas pela View
    public List<Story> getStories(Context context)
    {
        // Sincroniza e depois consulta
        TinyPM.getInstance(context).requestProductBacklogData(context);
        StoriesData stories = new StoriesData(context);
        return stories.getProductBacklogStories();
    }

    public Story getStoryDetails(int idStory)
    {
        // Same construction as CurrentIteration: id 2 yields "Estória2" and author "Fulano".
        Story historia = new Story(idStory, "Estória" + Integer.toString(idStory),
                                   "Essa é a descrição da estória " + Integer.toString(idStory),
                                   "Fulano");
        return historia;
    }
}
