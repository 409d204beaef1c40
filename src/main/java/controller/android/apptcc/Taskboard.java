/*
 * Serves the taskboard's tickets and stories. Tickets filtered by status come from the local
 * tickets store through TicketsData, and current-iteration stories come from StoriesData. Search
 * results and ticket details are built in memory with placeholder text, and the search arguments
 * are not used.
 */
package controller.android.apptcc;

import android.content.Context;

import data.android.apptcc.StoriesData;
import data.android.apptcc.TicketsData;

import java.util.ArrayList;
import java.util.List;

import model.android.apptcc.Story;
import model.android.apptcc.Ticket;

public class Taskboard
{
    public enum StatusTickets
    {
        TODOS, TODO, DOING, DONE
    }


    // Recebe da ModelAPP todos os tickets de desenvolvimento armazenados na base de dados e solicitadas pela View
    public List<Ticket> getTickets(Context context, StatusTickets Status)
    {
        TicketsData tickets = new TicketsData(context);
        return tickets.getTickets(Status);
    }

    // Recebe da View o termo de busca; por enquanto retorna uma lista fixa de tickets
    public List <Ticket> searchTicket(String termoBusca)
    {
        List<Ticket> lista = new ArrayList<>();

        // The result is always six tickets with ids 0 to 5 and effort 50, whatever the term.
        for(int i = 0; i < 6; i++)
        {
            lista.add(new Ticket(i, "Ticket" + Integer.toString(i),
                                 "Essa é a descrição do ticket " + Integer.toString(i), 50));
        }

        return lista;
    }

    public Ticket getTicketDetails(int idTicket)
    {
        // Effort grows with the id: id 3 gives 10 + 5 * 3 = 25.
        Ticket ticket = new Ticket(idTicket, "Ticket " + Integer.toString(idTicket),
                                   "Essa é a descrição do ticket " + Integer.toString(idTicket),
                                    10 + 5 * idTicket);
        return ticket;
    }

    public List <Story> getStories(Context context)
    {
        StoriesData stories = new StoriesData(context);
        return stories.getCurrentIterationStories();
    }

    public List<Story> searchStories(String busca)
    {
        List<Story> lista = new ArrayList<>();

        // Counting starts at 1, so ids 1 to 5 give five stories.
        for(int i = 1; i < 6; i++)
        {
            lista.add(new Story(i, "Estória" + Integer.toString(i),
                                 "Essa é a descrição da estória " + Integer.toString(i),
                                 "Fulano"));
        }
        return lista;
    }
}
