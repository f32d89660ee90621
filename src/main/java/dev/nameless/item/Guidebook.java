/*
 * Builds a ready-made written book that holds the player guide for the trial: title, author,
 * twelve hand-wrapped text pages and the resolved flag, all stored in the stack's NBT. Each page
 * string is turned into a literal text component and serialized to JSON before it goes into the
 * NBT page list, which is the form the game reads written-book pages in.
 */
package dev.nameless.item;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;

public final class Guidebook {
    /**
     * Holds only a static factory; the private constructor keeps it from being instantiated.
     */
    private Guidebook() {}

    /**
     * Returns a new stack on every call, so two players never share one stack.
     */
    public static class_1799 writtenBook() {
        class_1799 book = new class_1799(class_1802.field_8360);
        // Creates the stack's NBT compound if it is absent; every entry below is written into it.
        class_2487 tag = book.method_7948();
        tag.method_10582("title", "O Último Teste");
        tag.method_10582("author", "Jardim Eterno");
        // Marking the pages resolved lets the game skip resolving text components when the book is
        // opened, since the pages are plain literal text.
        tag.method_10556("resolved", true);
        // Player-facing text, broken into short lines by hand; each closing delimiter sits on the
        // last text line, so no page ends in a newline. Several figures restate constants in
        // TrialItems: the bloom's 8 or 10 health is 4 or 5 hearts and its 360-tick cooldown is 18
        // s, while the wings' 36-tick cooldown is 1.8 s and their 10-tick protection is 0.5 s, so
        // changing those values means editing these pages too.
        String[] text = {
                """
                ÚLTIMO TESTE

                1. Faça equipamento.
                2. Mate o dragão.
                3. Use o Terminus.
                4. Entre no círculo.
                5. Use /start test.
                6. Vença 3 fases.
                7. Sobreviva 30s.

                R: esquiva. H: cura.
                Duplo Espaço: voo.""",
                """
                PROGRESSÃO

                Mate o Ender Dragon
                e ganhe a conquista
                Liberte o End.

                O Terminus chega
                em até 2 segundos.

                Para testar antes:
                use /nameless.
                O comando dá o kit
                e libera a viagem.""",
                """
                FABRICAÇÃO

                Na bancada, abra
                o livro de receitas
                e veja os formatos.

                Antes do boss:
                armas, asas, flor
                e armadura.

                Terminus: após
                matar o dragão.""",
                """
                LINGOTE ÁURICO

                Misture sem ordem:
                1 netherita
                1 lingote de ouro
                1 ametista
                1 pérola do End

                Produz 4 lingotes.
                Use nas receitas
                e para reparar
                armas e armadura.""",
                """
                ARMAS

                Lâmina: 2 lingotes
                áuricos sobre
                1 graveto.

                Gênesis: estrela
                do Nether sobre
                2 lingotes áuricos.

                Use botão direito
                e mire no boss.
                Segure com Gênesis.""",
                """
                ARMADURA ÁURICA

                Use os lingotes
                áuricos nos formatos
                normais de armadura.

                Conjunto completo:
                menos 20% de dano
                dos ataques divinos
                e cura melhor.

                Pode encantar
                e reparar as peças.""",
                """
                ASAS DIVINAS

                Misture sem ordem:
                1 pena
                1 lingote áurico
                1 membrana phantom

                No jardim:
                Duplo Espaço voa.
                R avança na mira.
                Proteção: 0,5 s.
                Recarga: 1,8 s.
                Leve no inventário.""",
                """
                FLOR DO JARDIM

                Misture sem ordem:
                1 maçã dourada
                1 lágrima de ghast
                1 pétalas cerejeira
                1 lingote áurico

                H cura 4 corações.
                Com armadura: 5.
                Recarga: 18 s.

                Leve no inventário.""",
                """
                TERMINUS

                Use para ir e voltar
                do Jardim Eterno.

                Receita de reposição:
                Ovo no centro.
                Olhos do End nos
                4 lados. Áuricos nos
                4 cantos.

                Consome o ovo!
                O primeiro é grátis
                após o dragão.""",
                """
                A LUTA

                Digite /start test
                dentro do círculo.
                O boss chega em 10s.

                Leia o painel.
                Dourado: aviso.
                Branco: perigo.
                Verde: abertura.

                Voar não evita
                feixes nem impactos.
                Use os intervalos.""",
                """
                DIFICULDADE

                Use /nameless mode
                e escolha:
                story, normal
                ou expert.

                Normal: 4.800 PV
                Expert: 7.200 PV
                Mais jogadores
                aumentam a vida.

                Final: sobreviva
                por 30 segundos.""",
                """
                VITÓRIA

                Ganhe a Prova
                da Criação.

                Perdeu? Você volta
                com os seus itens.

                /nameless leave sai.
                F8 reduz efeitos.

                Perdeu o guia?
                /nameless guide
                entrega outro."""
        };
        // Pages are appended in array order, which is the order they appear in the book.
        class_2499 pages = new class_2499();
        for (String page : text) pages.add(class_2519.method_23256(class_2561.class_2562.method_10867(class_2561.method_43470(page))));
        tag.method_10566("pages", pages);
        // The NBT was written into the stack's own compound, so the returned stack already carries
        // it.
        return book;
    }
}
