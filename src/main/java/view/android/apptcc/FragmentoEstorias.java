package view.android.apptcc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import controller.android.apptcc.CurrentIteration;
import controller.android.apptcc.ProductBacklog;
import controller.android.apptcc.Taskboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.android.apptcc.Story;

/**
 * Lists stories from one of three sources, chosen by the ARG_PARENT_ESTORIAS argument. The stories
 * list and the adapter rows share the same indices.
 */
public class FragmentoEstorias extends ListFragment
{
    // Kind of parent Fragment to verify what is the int type of stories
    final static String ARG_PARENT_ESTORIAS = "arg_parent_estorias";
    // Constants
    final static int ESTORIAS_ITERACAO_ATUAL = 0;
    final static int ESTORIAS_PRODUCT_BACKLOG = 1;
    final static int ESTORIAS_TASKBOARD = 2;
    // List of stories for this Fragment
    private List<Story> estorias;

    // New Fragment listing the stories of the given parent
    static FragmentoEstorias newInstance(int parent)
    {
        Bundle args = new Bundle();
        args.putInt(ARG_PARENT_ESTORIAS, parent);
        FragmentoEstorias fragmento = new FragmentoEstorias();
        fragmento.setArguments(args);
        return fragmento;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Method to get access to the stories
        int parent = getArguments().getInt(ARG_PARENT_ESTORIAS);
        switch(parent)
        {
            case ESTORIAS_ITERACAO_ATUAL:
                CurrentIteration currIt = new CurrentIteration();
                estorias = currIt.getStories(container.getContext());
                break;
            case ESTORIAS_PRODUCT_BACKLOG:
                ProductBacklog productBacklog = new ProductBacklog();
                estorias = productBacklog.getStories(container.getContext());
                break;
            case ESTORIAS_TASKBOARD:
                Taskboard taskboard = new Taskboard();
                estorias = taskboard.getStories(container.getContext());
                break;
        }
        // Mapping datas from stories in HashMaps for represetation in ArrayList structure
        ArrayList<HashMap<String, String>> arrEstorias = new ArrayList<HashMap<String, String>>();
        // Rows are added in list order, so a clicked row position is the index of its Story in
        // estorias.
        for(Story story : estorias)
        {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("titulo", story.getTitulo());
            item.put("descricao", story.getDescricao());
            arrEstorias.add(item);
        }
        // Setting Adapter
        String[] from = {"titulo", "descricao"};
        int[] to = {android.R.id.text1, android.R.id.text2};

        // The from and to arrays pair by position: "titulo" fills text1 and "descricao" fills
        // text2. Both keys must match those put into each map above.
        setListAdapter(new SimpleAdapter(inflater.getContext(), arrEstorias,
                android.R.layout.two_line_list_item, from, to));
        // Default list view from the superclass
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Start a new Activity for each Story of this Fragment
        Intent it = new Intent("TELA_DETALHES_ESTORIA");
        // Sending data throughout Intent Extra
        it.putExtra(TelaDetalhesEstoria.ARG_ID_ESTORIA, estorias.get(position).getId());
        startActivity(it);
    }
}
